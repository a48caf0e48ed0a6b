package com.arena.esportes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: the WordPress stand-in with its data file, MainActivity against it,
 * the texts on screen printed and the screen written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends SiteTest {

    @Test
    public void start() throws Exception {
        serve(data());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tags = activity.findViewById(R.id.tags_recycler_view);
        // Waits for more than one tag row, so the picture is not taken before the list fills.
        waitFor(() -> tags.getChildCount() > 1);
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // The bitmap has the size of the whole window, so the decor view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // the first drawing starts the layout animation, which a direct drawing keeps at its
        // start: end it as time would, then draw again
        screen.draw(new Canvas(bitmap));
        for (int i = 0; i < tags.getChildCount(); i++) {
            tags.getChildAt(i).clearAnimation();
        }
        screen.draw(new Canvas(bitmap));
        // The target folder must exist; FileOutputStream throws FileNotFoundException otherwise.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }

    public static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so only texts that are on
        // screen are printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // Depth first, in child order, so texts print from the top of the tree downward.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
