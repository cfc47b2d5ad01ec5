/*
 * Checks how JsProxy's Pay and SubmitInfo turn the page's JSON into the adapter's shared RoleInfo:
 * fields are copied, the goodType index is mapped to GoodType, earlier copy values are moved into
 * the old-copy fields, and bad JSON is logged instead of thrown.
 */
package com.wellavan.sdk;

import com.wellavan.plugs.GoodType;
import com.wellavan.plugs.RoleInfo;
import com.wellavan.plugs.SubInfoType;
import com.wellavan.x5yx.GameScreen;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RoleInfoTest extends GameScreen {
	@Test
	public void payFillsTheOrderAndRoleAndNothingSaysPaid() {
		launch();
		page.LoadOver();
		page.Pay("{\"orderId\":\"A1\",\"amount\":600,\"goodId\":\"g1\",\"goodName\":\"Gems\",\"goodType\":1,"
				+ "\"callbackUrl\":\"http://cb\",\"uid\":\"u1\",\"roleId\":\"r1\",\"serverId\":3}");
		RoleInfo role = SDKFactory.GetSDK().role;
		assertEquals("A1", role.orderId);
		assertEquals(600, role.amount);
		assertEquals("Gems", role.goodName);
		// goodType 1 picks the second GoodType constant, Goods; 0 would be Money.
		assertEquals(GoodType.Goods, role.goodType);
		assertEquals("http://cb", role.callbackUrl);
		assertEquals("r1", role.roleId);
		assertEquals(3, role.serverId);
		// The local adapter sends the page nothing for Pay, even after LoadOver; received() first
		// runs pending UI work, so a posted message would have been counted.
		assertEquals("[]", received());
	}

	@Test
	public void submitInfoFillsTheRoleAndKeepsThePreviousCopy() {
		launch();
		page.SubmitInfo("{\"type\":\"EnterGame\",\"uid\":\"u1\",\"roleName\":\"Hero\",\"level\":12,"
				+ "\"serverId\":2,\"partyName\":\"P\",\"copyId\":5,\"copyName\":\"Cave\"}");
		// This call leaves out roleName and partyName, which keep their earlier values, while copy
		// 5 Cave moves into copyOldId and copyOldName as 6 Tower arrives.
		page.SubmitInfo("{\"type\":\"LevelUp\",\"level\":13,\"copyId\":6,\"copyName\":\"Tower\"}");
		RoleInfo role = SDKFactory.GetSDK().role;
		assertEquals(SubInfoType.LevelUp, role.subType);
		assertEquals("Hero", role.roleName);
		assertEquals(13, role.level);
		assertEquals("P", role.partyName);
		assertEquals(6, role.copyId);
		assertEquals(5, role.copyOldId);
		assertEquals("Cave", role.copyOldName);
		// The name = value form is Logger.Print's listing of the role's public fields.
		assertTrue(logged("copyOldName = Cave"));
	}

	@Test
	public void badJsonIsLoggedNotThrown() {
		launch();
		page.Pay("not json");
		page.SubmitInfo("{");
		// These log checks work only because the debuggable app turned Logger.IsDebug on at start.
		assertTrue(logged("charge failed - JSONException"));
		assertTrue(logged("SubmitInfo failed - JSONException"));
	}
}
