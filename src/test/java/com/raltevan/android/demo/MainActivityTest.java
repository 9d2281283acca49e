/*
 * Robolectric tests that build MainActivity afresh for each test and check what it sends back, by
 * reading the log lines the stubbed UnityPlayer, analytics agents and TVPayment write under the
 * tags "Unity", "UMeng" and "TVPayment". Network tests start a local HttpServer through serve()
 * and point the activity at it with the system properties rank.server and code.server. reset()
 * clears those properties and TVPayment's static flags and stops the server, because all of them
 * outlive a single test. Payment tests idle the main looper before reading the reply.
 */
package com.raltevan.android.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.xmxgame.pay.TVPayment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private MainActivity activity;
	private HttpServer server;
	/**
	 * Last query the serve() handler saw; getQuery() has already percent-decoded it, so tests
	 * compare it with plain text.
	 */
	private String query;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void reset() {
		// These flags and properties are static or JVM-wide, so without clearing them a paid or
		// failing state, or an old server address, would leak into the next test.
		TVPayment.setPaid(false);
		TVPayment.setOrdersFail(false);
		System.clearProperty("rank.server");
		System.clearProperty("code.server");
		if (server != null) server.stop(0);
	}

	/**
	 * Keeps only the message text of the lines ShadowLog holds for this tag, in the order they
	 * were logged.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
		return messages;
	}

	/**
	 * Newest message under "Unity", formatted "object.method: message"; it throws
	 * IndexOutOfBoundsException if nothing has been sent.
	 */
	private static String lastSent() {
		List<String> sent = logs("Unity");
		return sent.get(sent.size() - 1);
	}

	// a server of the test's own on 127.0.0.1 that keeps the decoded query and answers with the given body
	private String serve(String body) throws Exception {
		// Port 0 lets the system pick a free port; the returned "host:port" is what the test puts
		// into the system property.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The handler runs on the server's thread, yet tests read query right after the activity
		// call returns, so they rely on that call waiting for the answer.
		server.createContext("/", exchange -> {
			query = exchange.getRequestURI().getQuery();
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	@Test
	public void launchSendsReviewDataAndStartsAnalytics() {
		// launch() already ran the activity through setup(), so these lines exist before the test
		// body starts.
		assertTrue(logs("Unity").contains("PlatformSetting.GetJsonUpdateDataStringReturn: {\"ShenHe\":false}"));
		assertTrue(logs("UMeng").contains("onResume MainActivity"));
	}

	@Test
	public void paymentIsReportedAsFailureUnlessPaid() {
		// The stub reports status 2 without logging an order, so the TVPayment line at index 1
		// below is the order for id 2 and the line at index 2 is the order for id 4.
		TVPayment.setOrdersFail(true);
		activity.Pay(3, "Shop", "OnFail");
		// Runs whatever the activity posted to the main thread, so the reply has been sent before
		// it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Shop.OnFail: Fail", lastSent());
		TVPayment.setOrdersFail(false);
		activity.Pay(2, "Shop", "OnPay");
		shadowOf(Looper.getMainLooper()).idle();
		// An unpaid order gets status 1 and then 12, and the activity answers Fail.
		assertEquals("Shop.OnPay: Fail", lastSent());
		// Id 2 is 388 coins at a price of 6.0, and id 4 below is 2188 coins at 20.0.
		assertTrue(logs("TVPayment").get(1).endsWith(": 388硬币 x1 price 6.0"));
		TVPayment.setPaid(true);
		activity.Pay(4, "Shop", "OnPay");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Shop.OnPay: Success", lastSent());
		assertTrue(logs("TVPayment").get(2).endsWith(": 2188硬币 x1 price 20.0"));
	}

	@Test
	public void secondPaymentWhileOneIsUnderWayIsIgnored() {
		// No idle between the two calls, so the second arrives while the first is still pending.
		activity.Pay(1, "Shop", "OnPay");
		activity.Pay(3, "Shop", "OnOther");
		shadowOf(Looper.getMainLooper()).idle();
		// One earlier line plus a single order: the order for id 1 (50 coins), answered on OnPay
		// and not on OnOther.
		assertEquals(2, logs("TVPayment").size());
		assertTrue(logs("TVPayment").get(1).contains(": 50硬币 "));
		assertEquals("Shop.OnPay: Fail", lastSent());
	}

	@Test
	public void rankingSendsScoreAndReturnsServerAnswer() throws Exception {
		System.setProperty("rank.server", serve("[{\"nick\":\"mine\",\"score\":120}]"));
		activity.NewConnectToUpdateRankingData("Rank", "OnRank", 120);
		// The score passed in arrives under the key socre, and the server's body is passed to
		// Unity unchanged.
		assertEquals("nick=mine&socre=120", query);
		assertEquals("Rank.OnRank: [{\"nick\":\"mine\",\"score\":120}]", lastSent());
	}

	@Test
	public void exchangeCodeArrivesWholeAndAnswerIsSent() throws Exception {
		System.setProperty("code.server", serve("1"));
		activity.NewRequestExchangeCode("Gift", "OnCode", "a b&c");
		// A space and an & read back here as one value, so the activity percent-encoded them
		// before sending.
		assertEquals("verifycode=a b&c", query);
		assertEquals("Gift.OnCode: 1", lastSent());
	}

	@Test
	public void exchangeCodeWithServerUnreachableSendsZero() throws Exception {
		int port;
		// The socket is closed again at once, so nothing listens on this port and the connection
		// fails; the activity then answers "0".
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		System.setProperty("code.server", "127.0.0.1:" + port);
		activity.NewRequestExchangeCode("Gift", "OnCode", "GIFT8");
		assertEquals("Gift.OnCode: 0", lastSent());
	}

	@Test
	public void rankingWithoutNetworkShowsToastAndSendsNothing() {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		// Counting before and after shows that no message at all reaches Unity when there is no
		// network.
		int sent = logs("Unity").size();
		activity.NewConnectToUpdateRankingData("Rank", "OnRank", 120);
		assertEquals("无法连接到网络，请检查网络！", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, logs("Unity").size());
	}

	@Test
	public void bundledDataIsSent() throws Exception {
		activity.GetAnnouncementAndNewActivityData("News", "OnNews");
		// The announcement answer is the path of a file, not the data, so the test reads that
		// file; the award and config answers carry their content inline, and the config keeps its
		// CRLF line ends.
		String path = lastSent().substring("News.OnNews: ".length());
		assertEquals("{\"announcement\":\"Welcome\",\"activities\":[]}", new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
		activity.GetNetworkAwardData("Award", "OnAward");
		assertEquals("Award.OnAward: {\"awards\":[{\"day\":1,\"coins\":50}]}", lastSent());
		activity.GetConfigurations("Cfg", "OnCfg");
		assertEquals("Cfg.OnCfg: version=1.0\r\nmusic=1\r\n", lastSent());
	}

	@Test
	public void channelIdsAreRead() {
		assertEquals("2000000000", activity.LoadChannelID(activity));
		assertEquals("10000000", activity.getEgameChannelID(activity));
		assertEquals("tvbox", activity.getYYIapChannelID(activity));
	}

	@Test
	public void smallAnswersAreSent() {
		activity.GetIsOpenActivity("Menu", "OnOpen");
		assertEquals("Menu.OnOpen: false", lastSent());
		activity.isMusicEnaled("Menu", "OnMusic");
		assertEquals("Menu.OnMusic: true", lastSent());
		// The answer goes to the fixed object "PayManage", not to an object the caller names.
		activity.setVolumeOn(false);
		assertEquals("PayManage.setVolumeOn: false", lastSent());
	}

	@Test
	public void analyticsEventsFollowTheirIds() {
		// Ids 3 and 7 give events event3 and event7, and ids 0 and 119 give none; event7 has no
		// value, so it is logged without parameters. The filter drops other UMeng lines such as
		// onResume.
		activity.sendUmengEvent(3, "x", "", "");
		activity.sendUmengEvent(7, "", "", "");
		activity.sendUmengEvent(0, "y", "", "");
		activity.sendUmengEvent(119, "y", "", "");
		List<String> events = logs("UMeng");
		events.removeIf(line -> !line.startsWith("onEvent"));
		assertEquals(List.of("onEvent event3 {value=x}", "onEvent event7"), events);
	}
}
