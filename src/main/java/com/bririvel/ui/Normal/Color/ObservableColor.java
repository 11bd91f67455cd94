package com.bririvel.ui.Normal.Color;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour shared by the picker's views. A change is passed to every observer except the one
 * that made it.
 */
public class ObservableColor {

    public interface Observer {
        void updateColor(ObservableColor observableColor);
    }

    private int color;
    private final List<Observer> observers = new ArrayList<Observer>();

    public ObservableColor(int color) {
        this.color = color;
    }

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    /** sender is skipped when the observers are told; null tells them all. */
    public void updateColor(int color, Observer sender) {
        this.color = color;
        // Observers are called in the order they were added, synchronously. One added twice is
        // called twice.
        for (Observer observer : observers) {
            if (observer != sender)
                observer.updateColor(this);
        }
    }

    public int getColor() {
        return color;
    }

    /** Perceived lightness of the colour, 0 (black) to 1 (white). */
    public float getLightness() {
        // Weighted by the usual luma factors: pure red gives 0.299 and pure white gives 1.
        return (0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color)) / 255f;
    }
}
