// Stand-in for libkutv's factory (network/ChatRoomVideoFunctions): no native library is loaded; the work
// layer it hands out is answered by ShadowChatRoomWorkLayer and ServerStandIn.
package com.ku6.kutv.stubs;

import com.ku6.kutv.network.ChatRoomVideoFunctions;
import com.ku6.kutv.network.IChatRoomWorkLayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Hands out ServerStandIn's layer; the static initializer does nothing.
 */
@Implements(ChatRoomVideoFunctions.class)
public class ShadowChatRoomVideoFunctions {

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static IChatRoomWorkLayer GetChatRoomWorkLayer() {
		return ServerStandIn.layer();
	}
}
