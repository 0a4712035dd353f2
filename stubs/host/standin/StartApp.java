// The start (README): Robolectric stands in for the device. It brings the stand-in backend up,
// starts the app as Android would (its Application, then the manifest's launcher activity) and
// shows the shelf: each book's cover, its reading progress and whether it still has to be
// downloaded, and a picture of the screen in target/start/shelf.png.
package standin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import taj.ma.bookapp.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.boot(AppHost.BACKEND_DATA);
        Activity activity = AppHost.launch();

        RecyclerView shelf = activity.findViewById(R.id.rvPastPapers);
        System.out.println("Shelf of " + activity.getClass().getSimpleName() + ":");
        for (int i = 0; i < shelf.getChildCount(); i++) {
            View cover = shelf.getChildAt(i);
            System.out.println("  Parcha " + (shelf.getChildAdapterPosition(cover) + 1) + "  reading "
                    + ((TextView) cover.findViewById(R.id.tvProgress)).getText()
                    + (cover.findViewById(R.id.rl2).getVisibility() == View.VISIBLE ? "  [tap to download]" : ""));
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/start/shelf.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + png.getAbsolutePath());
    }
}
