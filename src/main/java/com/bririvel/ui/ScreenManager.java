package com.bririvel.ui;

/**
 * M1Activity names ScreenManager without an import; this makes the name resolve here while
 * getScreenManager() still returns the one stack of com.common.ScreenManager.
 */
class ScreenManager extends com.common.ScreenManager {
}
