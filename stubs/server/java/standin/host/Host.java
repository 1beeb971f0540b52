package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uni.UNI30FF611.R;

/**
 * Stand-in for the phone that hosts the app under Robolectric: it starts the activities the app asks for,
 * runs the main thread while the app's background calls finish, and reads what the screen shows.
 */
public final class Host {

    /** Runs the main looper until the app's background calls are done and nothing more is posted (at most 15 s). */
    public static void settle() {
        long end = System.currentTimeMillis() + 15000, quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 6) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || working();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            try { Thread.sleep(50); } catch (InterruptedException e) { return; }
        }
    }

    /** Whether a thread of the app's HTTP, Rx or image pools is at work (not waiting for a task). */
    private static boolean working() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            if (!t.getName().matches("(Rx|OkHttp |glide).*")) continue;
            boolean waitingForWork = t.getState() != Thread.State.RUNNABLE;
            if (waitingForWork) {
                waitingForWork = false;
                for (StackTraceElement f : e.getValue())
                    if (f.getClassName().contains("Queue") || f.getClassName().endsWith("ConnectionPool")) waitingForWork = true;
            }
            if (!waitingForWork) return true;
        }
        return false;
    }

    /** Starts, as a phone would, each activity the app asked for, and returns the one on top. */
    public static Activity follow(Activity top) {
        settle();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) continue;
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                top = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            settle();
        }
        return top;
    }

    /** The fragment the app shows on top of the activity's fragment container. */
    public static Fragment top(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.arch_fragment_container);
    }

    /** Taps, as a user would, the visible view that shows the text (or its nearest clickable parent). */
    public static void click(Activity activity, String text) {
        View v = find(activity, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in " + texts(activity));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /**
     * The first visible text view, in a dialog shown over the activity or else in its window, whose text is the
     * text, or else contains it.
     */
    public static TextView find(Activity activity, String text) {
        List<View> roots = new ArrayList<>();
        for (Dialog d : dialogs(activity)) roots.add(0, d.getWindow().getDecorView());
        roots.add(activity.getWindow().getDecorView());
        for (boolean exact : new boolean[]{true, false})
            for (View root : roots) {
                TextView found = find(root, text, exact);
                if (found != null) return found;
            }
        return null;
    }

    private static TextView find(View v, String text, boolean exact) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && v.getGlobalVisibleRect(new Rect())) {
            String shown = ((TextView) v).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) return (TextView) v;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text, exact);
                if (found != null) return found;
            }
        return null;
    }

    /** The visible texts of the activity's window and of the dialogs shown over it, in order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        for (Dialog d : dialogs(activity)) collect(d.getWindow().getDecorView(), out);
        return out;
    }

    /** The dialogs the activity shows now. */
    public static List<Dialog> dialogs(Activity activity) {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c == activity) out.add(d);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        CharSequence text = v instanceof TextView ? ((TextView) v).getText()
                : v instanceof QMUIQQFaceView ? ((QMUIQQFaceView) v).getText() : null;
        // a top bar's title view may measure 0 wide under Robolectric: its own bar must be on screen
        if (text != null && text.length() > 0
                && (v instanceof TextView ? v : (View) v.getParent()).getGlobalVisibleRect(new Rect()))
            out.add(text.toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Draws the activity's window, and the dialogs shown over it, into a PNG file. */
    public static void png(Activity activity, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> layers = new ArrayList<>();
        layers.add(activity.getWindow().getDecorView());
        for (Dialog d : dialogs(activity)) layers.add(d.getWindow().getDecorView());
        for (View v : layers) {
            boolean window = v == layers.get(0);
            int mode = window ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
            v.measure(View.MeasureSpec.makeMeasureSpec(window ? 720 : 640, mode), View.MeasureSpec.makeMeasureSpec(1280, mode));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            canvas.save();
            canvas.translate((720 - v.getMeasuredWidth()) / 2f, (1280 - v.getMeasuredHeight()) / 2f);
            v.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
