/*
 * Unlike AwardBoardTest, this builds the board from the intent the game actually passed to
 * startActivityForResult, as recorded by Robolectric, so the progress extra travels as it would in
 * an app. All SuspensionButton settings must be in place before that launch, because the board is
 * built from them when it opens. It reuses AwardBoardTest's await, text and shown helpers to wait
 * for images and read the rows.
 */
package com.dalrolio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import com.dalrolio.suspension.R;

import gameserver.GameServer;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: a game opens the award board under Robolectric, from the message bus and
 * progress files given as -Dbus and -Dprogress, against the stand-in game server on the port
 * -Dserver.port (any free one by default). It prints the rows and saves a picture of the screen
 * to target/board.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartBoard {
	@Test
	public void start() throws Exception {
		// Integer.getInteger reads the server.port system property; the default of 0 lets the
		// server pick any free port.
		GameServer server = GameServer.start(Integer.getInteger("server.port", 0));
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		SuspensionButton.init(game);
		SuspensionButton.mPostUrl = server.url();
		SuspensionButton.mAppId = "app1";
		SuspensionButton.mUid = "player1";
		SuspensionButton.mRoleId = "role1";
		SuspensionButton.mFbId = "fb1";
		// The paths are resolved against the working directory, and the defaults point into
		// example/.
		SuspensionButton.mStrMsgBus = Files.readString(Paths.get(System.getProperty("bus", "example/msgbus.json")));
		String progress = Files.readString(Paths.get(System.getProperty("progress", "example/progress.json")));
		game.startActivityForResult(new Intent(game, AwardActivity.class).putExtra("progress", progress), 1);
		// Robolectric only records the started intent and doesn't launch it, so the board is built
		// here from that same intent.
		Activity board = Robolectric.buildActivity(AwardActivity.class, shadowOf(game).getNextStartedActivityForResult().intent).setup().get();
		GridView grid = board.findViewById(12300024);
		// Waits for both banner backgrounds and the last row's image so that the picture includes
		// them. If any of these never loads, for example because its img is empty or broken, await
		// fails with "timed out" after ten seconds.
		AwardBoardTest.await(() -> board.findViewById(12300022).getBackground() != null
				&& board.findViewById(12300023).getBackground() != null
				&& grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.imageView1).getBackground() != null);
		System.out.println("Award board, game server at " + server.url());
		for (int i = 0; i < grid.getChildCount(); i++) {
			View row = grid.getChildAt(i);
			// Rows are numbered from 1, for example "1. Play 10 games | Remaining: 3 to go |
			// cannot get yet".
			System.out.println((i + 1) + ". " + AwardBoardTest.text(row, R.id.questDid) + " | " + AwardBoardTest.text(row, R.id.textView3)
					+ (AwardBoardTest.shown(row, R.id.imageView41) ? " | cannot get yet" : " | award can be got")
					+ (AwardBoardTest.shown(row, R.id.imageView6) ? " | finished" : ""));
		}
		View screen = board.getWindow().getDecorView();
		// The bitmap has the laid-out window's size. draw paints the whole view tree into it,
		// which relies on the native graphics mode set on the class.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The target directory must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/board.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: target/board.png");
		server.stop();
	}
}
