/*
 * Sends an alive inquiry to one light, addressed by a hex IP string, and handles the replies. A
 * normal report is parsed into an alive status and RGB bytes. Which adapters get updated, and
 * which waiting dialog is dismissed, depends on MainActivity.tabPage. A NAK reply marks the light
 * with status 3 and RGB 0,0,0.
 */
package com.renvarel.function.Normal;

import Util.Utility;

import com.renvarel.protocol.ubec.Normal.LightingAliveInquire;
import com.renvarel.protocol.ubec.Normal.LightingAliveReport;
import com.pelraVan.technique.protocol.GS_13e.GS_IP;
import com.pelraVan.technique.protocol.GS_13e.GS_Object;
import com.pelraVan.technique.protocol.GS_13e.GS_applyID;
import com.pelraVan.technique.protocol.GS_mib.Application_Mib.UBEC_Mib;
import com.bririvel.MainActivity;

public class LightingAliveFunction {
	MainActivity mainActivity;
	
	public LightingAliveFunction(MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	public void lightingAliveInquire(String ip){
		LightingAliveInquire lightingInquire = new LightingAliveInquire();
		
		GS_Object gsObject = new GS_Object();
		gsObject.setGS_SEQ((byte) 0x02);
		GS_applyID _ID = new GS_applyID(UBEC_Mib.LightingAliveInquire);
		gsObject.set_ID(_ID);
		// The caller's hex string is converted to bytes to form the destination address.
		gsObject.setGS_DestinationIP(new GS_IP(Utility.toByteArray(ip)));
		gsObject.set_contentBytes(lightingInquire.LightingAliveInquireByte());
		
		mainActivity.sendObjectToDestination(gsObject);
	}
	
	public void dealReoprtInfo(GS_Object gsObject){
		LightingAliveReport lightingReport = new LightingAliveReport();
		lightingReport = lightingReport.getLightingAliveReport(gsObject.getGS_contentBytes());
		// The reply's source address is turned back into a hex string, which the adapters then use
		// as the key for the light.
		String ip = Utility.toHexString(gsObject.getGS_SourceIP().getBytes(), gsObject.getGS_SourceIP().getBytes().length);
		
		switch(MainActivity.tabPage){
			case 1: //單燈控制
				// A status of 3 leaves the inquiry dialog open; the NAK handler below assigns this
				// same status.
				if(lightingReport.getAlive()!=3)
					mainActivity.uiRegister.getDialogUtility().removeInquireAndResponseHandlerDialog();
				mainActivity.getSingleGridItemAdapter().updateLightItemImageByIP(ip, lightingReport.getAlive(), lightingReport.getRGB());//更新單燈、搜尋圖
				mainActivity.getSearchGirdItemAdapter().updateLightItemImageByIP(ip, lightingReport.getAlive(), lightingReport.getRGB());//更新單燈、搜尋圖
				break;
			case 2: //群組編輯
				// On the group page the dialog is dismissed whatever the status, and only the
				// status, not the colour, reaches the adapter.
				mainActivity.uiRegister.getDialogUtility().removeInquireHandlerDialog();
				mainActivity.getGroupSelectItemAdapter().updateLightItemStatus(ip, lightingReport.getAlive());//群組的圖要改
				break;
			default: //其餘切換至單燈
				if(lightingReport.getAlive()!=3)
					mainActivity.uiRegister.getDialogUtility().removeInquireAndResponseHandlerDialog();
				mainActivity.getSingleGridItemAdapter().updateLightItemImageByIP(ip, lightingReport.getAlive(), lightingReport.getRGB());//更新單燈、搜尋圖
				mainActivity.getSearchGirdItemAdapter().updateLightItemImageByIP(ip, lightingReport.getAlive(), lightingReport.getRGB());//更新單燈、搜尋圖
				break;
		}

	}
	
	public void dealReoprtNAKInfo(GS_Object gsObject){

		// This path does not check tabPage, so only the single and search adapters change, even
		// while the group page is shown.
		String ip = Utility.toHexString(gsObject.getGS_SourceIP().getBytes(), gsObject.getGS_SourceIP().getBytes().length);

		mainActivity.getSingleGridItemAdapter().updateLightItemImageByIP(ip, (byte) 3, new byte[] { (byte) 0, (byte) 0, (byte) 0 });//更新單燈、搜尋圖
		mainActivity.getSearchGirdItemAdapter().updateLightItemImageByIP(ip, (byte) 3, new byte[] { (byte) 0, (byte) 0, (byte) 0 });//更新單燈、搜尋圖

	}

}
