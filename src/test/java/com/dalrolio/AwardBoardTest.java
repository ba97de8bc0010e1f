/*
 * Drives AwardActivity under Robolectric as a game would, with the bus, the player ids and the
 * GameServer address put on SuspensionButton before each test. The server is stopped after each
 * test. Each test opens a fresh board with the PROGRESS extra, reads the grid rows, taps views or
 * sends raw touch events, and then checks toasts, the activity result and the forms the server
 * recorded. Requests run on Globals' own thread, so any test that waits for a reply spins the main
 * looper through await until the expected state appears. SuspensionButton's fields are static, so
 * setUp rewrites all of them; this keeps one test's changes, such as an empty bus or a dead URL,
 * out of the next test.
 */
package com.dalrolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.suspension.R;
import com.facebook.share.widget.LikeView;
import com.umeng.analytics.MobclickAgent;

import gameserver.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The award board as a game starts it, against the stand-in game server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AwardBoardTest {
	// Given out of pos order; the grid shows them by pos.
	static final String BUS = "{\"banners\":["
			+ "{\"pos\":\"2\",\"id\":\"b2\",\"name\":\"R\",\"desc\":\"the shop\",\"img\":\"IMG_R\",\"action\":\"\"},"
			+ "{\"pos\":\"1\",\"id\":\"b1\",\"name\":\"L\",\"desc\":\"the event\",\"img\":\"IMG_L\",\"action\":\"https://example.org/event\"}],"
			+ "\"tasks\":["
			+ "{\"pos\":\"3\",\"taskid\":\"3\",\"taskdesc\":\"Win a match\",\"img\":\"\",\"action\":\"\",\"goal\":\"4\"},"
			+ "{\"pos\":\"1\",\"taskid\":\"1\",\"taskdesc\":\"Play 10 games\",\"img\":\"IMG_Q\",\"action\":\"https://example.org/play\",\"goal\":\"10\"},"
			+ "{\"pos\":\"5\",\"taskid\":\"5\",\"taskdesc\":\"Like our page\",\"img\":\"\",\"action\":\"xpub://fblike\",\"goal\":\"1\"},"
			+ "{\"pos\":\"2\",\"taskid\":\"2\",\"taskdesc\":\"Invite friends\",\"img\":\"\",\"action\":\"xpub://fbinvite\",\"goal\":\"1\"},"
			+ "{\"pos\":\"4\",\"taskid\":\"9\",\"taskdesc\":\"Try our new game\",\"img\":\"\",\"action\":\"https://example.org/cpb\",\"goal\":\"1\"}]}";
	/**
	 * Only tasks 1, 2 and 9 have entries: task 1 is at 7 of 10 with award 0, task 2 is at 1 of 1
	 * with award 2, and task 9 is at 3 over a goal of 1 with award 1. Tasks 3 and 5 have no entry,
	 * so the board falls back to their goals in BUS.
	 */
	static final String PROGRESS = "[{\"taskid\":\"1\",\"award\":\"0\",\"goal\":\"10\",\"progress\":\"7\"},"
			+ "{\"taskid\":\"2\",\"award\":\"2\",\"goal\":\"1\",\"progress\":\"1\"},"
			+ "{\"taskid\":\"9\",\"award\":\"1\",\"goal\":\"1\",\"progress\":\"3\"}]";

	Activity game;
	GameServer server;

	@Before
	public void setUp() throws Exception {
		// A plain Activity plays the game; SuspensionButton must be initialised with it before any
		// board opens.
		game = Robolectric.buildActivity(Activity.class).setup().get();
		SuspensionButton.init(game);
		SuspensionButton.mStrMsgBus = BUS;
		SuspensionButton.mAppId = "app7";
		SuspensionButton.mUid = "player1";
		SuspensionButton.mRoleId = "role1";
		SuspensionButton.mFbId = "fb1";
		// Port 0 lets the server pick a free port, which is why mPostUrl is taken from url() only
		// after start.
		server = GameServer.start(0);
		SuspensionButton.mPostUrl = server.url();
	}

	@After
	public void tearDown() {
		// Stopping the server frees its port for the next test's server.
		server.stop();
	}

	AwardActivity open() {
		// setup runs create, start and resume and makes the activity visible, which lays out the
		// grid, so row() finds children as soon as open returns.
		Intent intent = new Intent(game, AwardActivity.class).putExtra("progress", PROGRESS);
		return Robolectric.buildActivity(AwardActivity.class, intent).setup().get();
	}

	static View row(Activity board, int position) {
		// getChildAt only sees rows that are laid out on screen, so position is an on-screen
		// index. The tests rely on all five rows fitting in the configured screen height.
		return ((GridView) board.findViewById(12300024)).getChildAt(position);
	}

	static String text(View row, int id) {
		// Trimmed so that whitespace around the text doesn't affect comparisons.
		return ((TextView) row.findViewById(id)).getText().toString().trim();
	}

	static boolean shown(View row, int id) {
		return row.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static int background(View view) {
		// Robolectric's shadow records the drawable resource id the background was created from,
		// which lets the test compare it with R.drawable constants.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static void touch(View view, int action) {
		// A bare event at (0,0) with time 0. dispatchTouchEvent sends it straight into the view's
		// touch handling, so DOWN and UP can be checked separately, which performClick can't do.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// idle runs everything queued on the main looper, so work posted there from the
			// request thread gets run.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			// The condition is checked before the deadline, so a condition that is already true
			// always returns. One that never holds fails with "timed out" instead of hanging.
			assertTrue("timed out", System.currentTimeMillis() < end);
			// The sleep gives the request thread time to get its reply.
			Thread.sleep(10);
		}
	}

	/** The given fields of the first form the game server got, joined by spaces. */
	String firstSent(String... fields) {
		// Index 0 is the earliest form, so callers rely on their request being the first one sent.
		// For example, mod and act from {mod=event, act=award} give "event award". A field that is
		// missing joins as the word null.
		Map<String, String> sent = server.received.get(0);
		String[] values = new String[fields.length];
		for (int i = 0; i < fields.length; i++)
			values[i] = sent.get(fields[i]);
		return String.join(" ", values);
	}

	static void rebuildRows(Activity board) {
		((GridView) board.findViewById(12300024)).invalidateViews();
		// invalidateViews makes the grid rebuild each row through its adapter, and idling lets
		// that layout run. A state that survives this must come from the board's data, not from
		// the old row view.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The board adds the like button as the row's last child. */
	static LikeView likeView(ViewGroup row) {
		return (LikeView) row.getChildAt(row.getChildCount() - 1);
	}

	static void assertResult(Activity board, int code, String url) {
		assertTrue(board.isFinishing());
		// getResultIntent is null when setResult was never called, so this helper expects that a
		// result was set.
		assertEquals(code, shadowOf(board).getResultCode());
		Intent result = shadowOf(board).getResultIntent();
		// With url null, the result intent must carry no extras at all, which is how the code-999
		// case is checked. Otherwise the "url" extra must equal url.
		assertEquals(url, url == null ? result.getExtras() : result.getStringExtra("url"));
	}

	@Test
	public void opensTheBoardWithRowsByPosAndProgress() {
		AwardActivity board = open();
		assertTrue(board.findViewById(12300021).isShown());
		assertEquals(R.drawable.noticeboard_award_backgame_portrait, background(board.findViewById(12300021)));
		assertTrue(board.findViewById(12300022).isShown());
		assertTrue(board.findViewById(12300023).isShown());
		// Rows come out in pos order rather than BUS order: tasks 1, 2, 3, 9, then 5.
		String[] descs = { "Play 10 games", "Invite friends", "Win a match", "Try our new game", "Like our page" };
		for (int i = 0; i < descs.length; i++)
			assertEquals(descs[i], text(row(board, i), R.id.questDid));
		// goal - progress from the entry, complete at zero or less, the task's goal with no entry
		assertEquals("Remaining: 3 to go", text(row(board, 0), R.id.textView3));
		assertEquals("Complete", text(row(board, 1), R.id.textView3));
		assertEquals("Remaining: 4 to go", text(row(board, 2), R.id.textView3));
		assertEquals("Complete", text(row(board, 3), R.id.textView3));
		// award "0" keeps the cannot-get overlay, "1" hides it, "2" shows the finished mark
		assertTrue(shown(row(board, 0), R.id.imageView41));
		assertFalse(shown(row(board, 0), R.id.imageView6));
		assertTrue(shown(row(board, 1), R.id.imageView6));
		assertFalse(shown(row(board, 3), R.id.imageView41));
		// Row 2 is task 3, which has no progress entry, and it keeps the overlay just as award 0
		// does.
		assertTrue(shown(row(board, 2), R.id.imageView41));
	}

	@Test
	public void emptyMessageBusReportsAndCloses() {
		SuspensionButton.mStrMsgBus = "";
		// mockStatic stubs every MobclickAgent static method with a no-op and records the calls.
		// Closing it at the end of the block restores the real class.
		try (MockedStatic<MobclickAgent> agent = Mockito.mockStatic(MobclickAgent.class)) {
			AwardActivity board = open();
			agent.verify(() -> MobclickAgent.onEvent(game, "award_board_failed"));
			// The toast and finish show that the board gives up before it builds any row.
			assertEquals("Network error, please try again later", ShadowToast.getTextOfLatestToast());
			assertTrue(board.isFinishing());
		}
		// a bus with no task list closes the same way
		SuspensionButton.mStrMsgBus = "{\"banners\":[]}";
		// The reset keeps the next assertion from passing on the first board's toast.
		ShadowToast.reset();
		assertTrue(open().isFinishing());
		assertEquals("Network error, please try again later", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backToGameClosesWithNoResult() {
		AwardActivity board = open();
		board.findViewById(12300021).performClick();
		assertTrue(board.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(board).getResultCode());
		assertNull(shadowOf(board).getResultIntent());
	}

	@Test
	public void bannerTapReturnsItsActionOrTheFixedPage() {
		AwardActivity board = open();
		board.findViewById(12300022).performClick();
		assertEquals("Opening the event", ShadowToast.getTextOfLatestToast());
		assertResult(board, 666, "https://example.org/event");
		// A fresh board is needed because the first one has finished.
		board = open();
		board.findViewById(12300023).performClick();
		// Banner R's action is empty, so the board returns a fixed page instead, again with code
		// 666.
		assertResult(board, 666, "https://www.facebook.com/examplegamepage");
	}

	@Test
	public void getAwardGrantsOnceAndKeepsTheMark() throws Exception {
		AwardActivity board = open();
		// Row 3 is task 9: its progress is past its goal and its award is 1, so it can be claimed.
		ImageView get = row(board, 3).findViewById(R.id.imageView4);
		touch(get, MotionEvent.ACTION_DOWN);
		// DOWN only swaps in the pressed image; no request goes out until UP.
		assertEquals(R.drawable.noticeboard_award_getclicked_portrait, background(get));
		touch(get, MotionEvent.ACTION_UP);
		View overlay = AwardGen.getInstance().frameLayout;
		// The overlay is attached while the claim is in flight and detached once the reply is
		// handled, so waiting on it also waits for the toast and the mark.
		assertNotNull(overlay.getParent());
		await(() -> overlay.getParent() == null);
		assertEquals("Award for task 9 granted", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(row(board, 3), R.id.imageView6));
		assertEquals(R.drawable.noticeboard_award_get_portrait, background(get));
		// The form sends the app, uid and role as a, c and d, next to the task id.
		assertEquals("event award app7 player1 role1 9", firstSent("mod", "act", "a", "c", "d", "taskid"));
		// the row built again keeps the mark
		rebuildRows(board);
		assertTrue(shown(row(board, 3), R.id.imageView6));
		// a second claim is refused with the server's message
		touch(row(board, 3).findViewById(R.id.imageView4), MotionEvent.ACTION_UP);
		await(() -> ShadowToast.getTextOfLatestToast().equals("Award for task 9 already claimed"));
	}

	@Test
	public void getAwardFailuresShowTheError() throws Exception {
		AwardActivity board = open();
		// an HTTP error status, then no server at all
		for (String url : new String[] { server.url().replace("/api", "/missing"), server.url() }) {
			SuspensionButton.mPostUrl = url;
			ShadowToast.reset();
			touch(row(board, 3).findViewById(R.id.imageView4), MotionEvent.ACTION_UP);
			View overlay = AwardGen.getInstance().frameLayout;
			await(() -> overlay.getParent() == null);
			assertEquals("Network error, please try again later", ShadowToast.getTextOfLatestToast());
			// A failed claim must leave the row without the finished mark.
			assertFalse(shown(row(board, 3), R.id.imageView6));
			server.stop();
		}
	}

	@Test
	public void cannotGetTapSaysQuestNotDone() {
		AwardActivity board = open();
		row(board, 0).findViewById(R.id.imageView41).performClick();
		assertEquals("Quest not done yet", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void goReturnsTheTaskActionOrInvite() {
		AwardActivity board = open();
		// Row 0 is task 1, whose action comes back unchanged.
		row(board, 0).findViewById(R.id.imageView5).performClick();
		assertResult(board, 666, "https://example.org/play");
		board = open();
		// Row 2 is task 3, whose empty action gives the fixed fallback URL.
		row(board, 2).findViewById(R.id.imageView5).performClick();
		assertResult(board, 666, "www.google.com");
		board = open();
		// Row 1 is task 2 with the fbinvite action, which finishes with code 999 and no extras.
		row(board, 1).findViewById(R.id.imageView5).performClick();
		assertResult(board, 999, null);
	}

	@Test
	public void goOnCpbTaskReportsTheClick() throws Exception {
		// This sets the ANDROID_ID that XpubUtils.getDeiviceId reads, so the report carries a
		// known device id.
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "device42");
		AwardActivity board = open();
		// Row 3 is task 9. Besides returning its action, the board posts a click report from the
		// request thread, hence the wait for exactly one received form.
		row(board, 3).findViewById(R.id.imageView5).performClick();
		assertResult(board, 666, "https://example.org/cpb");
		await(() -> server.received.size() == 1);
		assertEquals("cpb click app7 fb1 player1 device42", firstSent("mod", "act", "a", "b", "c", "deviceid"));
	}

	@Test
	public void likeTaskSendsTheLikeAndUnlocks() throws Exception {
		AwardActivity board = open();
		ViewGroup likeRow = (ViewGroup) row(board, 4);
		LikeView like = likeView(likeRow);
		View go = likeRow.findViewById(R.id.imageView5);
		// The like view must sit exactly over the row's go button.
		assertEquals(go.getLeft(), like.getLeft());
		assertEquals(go.getTop(), like.getTop());
		assertTrue(shown(likeRow, R.id.imageView41));
		// Touching the stub's button sends the like through Globals; a success reply lifts the
		// cannot-get overlay.
		touch(like.likeButton, MotionEvent.ACTION_UP);
		await(() -> !shown(likeRow, R.id.imageView41));
		assertEquals("fb like app7 fb1 player1 role1 1", firstSent("mod", "act", "a", "b", "c", "d", "i"));
		// Rebuilding the rows checks that the unlock is kept in the board's data.
		rebuildRows(board);
		assertFalse(shown(row(board, 4), R.id.imageView41));
	}

	@Test
	public void likeFailureShowsItsError() throws Exception {
		// With the server stopped before the board opens, the like request is refused.
		server.stop();
		AwardActivity board = open();
		ViewGroup likeRow = (ViewGroup) row(board, 4);
		touch(likeView(likeRow).likeButton, MotionEvent.ACTION_UP);
		await(() -> "Facebook like failed, please try again".equals(ShadowToast.getTextOfLatestToast()));
		// The overlay must stay after a failure.
		assertTrue(shown(likeRow, R.id.imageView41));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void loadingTapTurnsTheImage() throws Exception {
		AwardActivity board = open();
		touch(row(board, 3).findViewById(R.id.imageView4), MotionEvent.ACTION_UP);
		// The loading image is the overlay's first child.
		ImageView loading = (ImageView) AwardGen.getInstance().frameLayout.getChildAt(0);
		Bitmap upright = ((BitmapDrawable) loading.getDrawable()).getBitmap();
		loading.performClick();
		Bitmap turned = ((BitmapDrawable) loading.getDrawable()).getBitmap();
		int w = upright.getWidth(), h = upright.getHeight();
		assertFalse(turned.sameAs(upright));
		// A turn by 180 degrees maps (x, y) to (w-1-x, h-1-y), checked at every 7th pixel in each
		// direction. For example, with w = h = 100, turned (0,0) must match upright (99,99).
		for (int x = 0; x < w; x += 7)
			for (int y = 0; y < h; y += 7)
				assertEquals(upright.getPixel(w - 1 - x, h - 1 - y), turned.getPixel(x, y));
		// A second click restores the upright picture, so taps toggle between the two.
		loading.performClick();
		assertTrue(((BitmapDrawable) loading.getDrawable()).getBitmap().sameAs(upright));
		// Waits for the claim to finish before the test ends.
		await(() -> AwardGen.getInstance().frameLayout.getParent() == null);
	}

	@Test
	public void imagesAreFetchedCachedAndShown() throws Exception {
		// Two solid squares: a 40px red one for banner L and a 30px green one for task 1's image.
		File left = png("left", 40, 0xffff0000), quest = png("quest", 30, 0xff00ff00);
		// file: URIs replace the placeholders. IMG_R points to a file that doesn't exist, so its
		// load fails.
		String bus = BUS.replace("IMG_L", left.toURI().toString()).replace("IMG_Q", quest.toURI().toString())
				.replace("IMG_R", "file:/no/such.png");
		SuspensionButton.mStrMsgBus = bus;
		AwardActivity board = open();
		View banner = board.findViewById(12300022);
		// Images arrive later as view backgrounds, so the test waits for both.
		await(() -> bitmap(banner) != null && bitmap(row(board, 0).findViewById(R.id.imageView1)) != null);
		assertEquals(0xffff0000, bitmap(banner).getPixel(5, 5));
		assertEquals(30, bitmap(row(board, 0).findViewById(R.id.imageView1)).getWidth());
		// CacheImage keys by URL text, so a freshly made URL with the same text finds the entry.
		assertNotNull(CacheImage.get(left.toURI().toURL()));
		// a bad URL leaves its view blank
		assertNull(bitmap(board.findViewById(12300023)));
		// a second board takes the images from the cache
		assertTrue(left.delete());
		AwardActivity again = open();
		await(() -> bitmap(again.findViewById(12300022)) != null);
	}

	static Bitmap bitmap(View view) {
		// Gives null while a view has no background yet. The cast expects any background that is
		// set to be a BitmapDrawable.
		return view.getBackground() == null ? null : ((BitmapDrawable) view.getBackground()).getBitmap();
	}

	static File png(String name, int size, int color) throws Exception {
		// The temp file is never deleted by this helper.
		File file = File.createTempFile(name, ".png");
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
