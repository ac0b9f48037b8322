/*
 * Drives one scripted session of the plug-in from system properties inside a single Robolectric
 * test: an optional media store provider, a RouterPeer always and a PcPeer when pc is set are
 * registered with the host, DranoNiaService is bound and attached, and then the chosen screen is
 * opened. Each step in clicks acts on the top of a stack of ActivityControllers that settle keeps
 * in step with the activities the plug-in starts and finishes, passing results back to the screen
 * that asked for them. After every step show prints and renders whatever is on top. At the end the
 * plug-in's download folder is copied out and the peers are stopped.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranonia.ipc.DranoNiaService;
import com.dranonia.mpfile.MpfileDataCenter;
import com.tencent.mobileqq.pluginsdk.PluginInterface;

import cooperation.qqdataline.ipc.IDatalineService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import standin.MediaStoreProvider;
import standin.PcPeer;
import standin.RouterPeer;

/**
 * Starts the plug-in under Robolectric doing the host's part only: starts the peer stand-ins,
 * binds the plug-in service and attaches it to the host stand-in, opens the named screen with its
 * extras, performs the given clicks, prints what each screen shows and writes a PNG of it.
 * Run through Maven, see README.md. Properties:
 * screen (choose | backup | folder | none | a class name),
 * extras ("name=L:1,name=I:1,name=S:text,name=Z:true"),
 * clicks (";"-separated: a view id name, looked up in the top showing dialog first,
 * "list#position" for a list item, "list#position/id" for a view in that item, "id=text" to type
 * into a text field, "wait=seconds", "stop-pc" (stops the PC stand-in), "pc-password=text" (the
 * PC's owner changes its password), "reopen" (opens the named screen again, as the host does),
 * "notify:cmd" or "notify:cmd:extras" (the host sends that notify_cmd through the service stub
 * and the reply is printed)), images (media store folder), store (router receiver folder),
 * pc (PC shared folder), pcPassword, pcRefusesFirst (the PC's owner declines the first connect),
 * out (PNG path prefix), downloads (where the files the plug-in downloaded are copied).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * Open screens, newest on top; current() is the top one.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * One entry per screen above the first, pushed and popped together with it: the intent it was
     * started for result with, or an empty intent when no result is owed.
     */
    private final Deque<Intent> requests = new ArrayDeque<>();
    /**
     * Counter for PNG names, so every show writes a new file.
     */
    private int shot;
    /**
     * Toast already printed; ShadowToast keeps returning the latest one, so this keeps each toast
     * from being printed twice.
     */
    private Toast lastToast;
    private IDatalineService service;

    @Test
    public void launch() throws Exception {
        String images = System.getProperty("images");
        // The provider is rooted at the images folder and registered under the authority media
        // only when images is set.
        if (images != null) {
            MediaStoreProvider.setRoot(new File(images));
            Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        }
        PluginInterface host = PluginInterface.host();
        String store = System.getProperty("store", "target/router-store");
        // The router peer is always started; its receiver folder defaults to target/router-store.
        RouterPeer router = RouterPeer.start(new File(store));
        host.addPeer(router);
        PcPeer pc = null;
        // A PC peer exists only when pc is set; the stop-pc and pc-password steps assume it and
        // throw NullPointerException without it.
        if (System.getProperty("pc") != null) {
            pc = PcPeer.start(new File(System.getProperty("pc")), System.getProperty("pcPassword"));
            host.addPeer(pc);
        }
        IBinder binder = Robolectric.buildService(DranoNiaService.class).create().get().onBind(new Intent());
        service = IDatalineService.Stub.asInterface(binder);
        host.attach(service);
        // Delivers the host hand-over that attach posted before any screen opens.
        shadowOf(Looper.getMainLooper()).idle();

        // With screen=none the stack stays empty, so settle only idles and sleeps and show prints
        // nothing.
        if (!System.getProperty("screen", "folder").equals("none")) {
            open(intentFor(System.getProperty("screen", "folder")));
            // Two seconds for the screen's first loads before it is printed.
            settle(2);
            show();
        }
        String clicks = System.getProperty("clicks", "");
        // Splits on semicolons with surrounding spaces dropped; an empty property gives one empty
        // string, which is skipped.
        for (String click : clicks.trim().split("\\s*;\\s*")) {
            if (click.isEmpty()) {
                continue;
            }
            // The order of these tests matters: wait= and pc-password= also contain '=' and must
            // be matched before the generic id=text branch.
            if (click.startsWith("wait=")) {
                // e.g. wait=0.5 runs the looper for 500 ms.
                settle(Double.parseDouble(click.substring(5)));
            } else if (click.equals("stop-pc")) {
                pc.stop();
            } else if (click.startsWith("pc-password=")) {
                // Takes the text after the first '=', so a password may itself contain '='.
                pc.setPassword(click.substring(click.indexOf('=') + 1));
                settle(2);
            } else if (click.startsWith("notify:")) {
                // e.g. notify:cmd:a=I:1 gives command cmd with extras a=I:1; the split limit of 2
                // keeps any later colons inside the extras.
                String[] parts = click.substring(7).split(":", 2);
                Bundle notify = typed(parts.length > 1 ? parts[1] : "");
                // The command name is also stored under notify_cmd, the key
                // PluginInterface.notifyPlugin reads.
                notify.putString("notify_cmd", parts[0]);
                // Sent synchronously to the service binder rather than through the host's
                // notifyPlugin, so the reply can be printed here.
                Bundle reply = service.sendSyncMsg(parts[0], notify);
                System.out.println("== reply to " + parts[0] + ": " + describe(reply));
            } else if (click.equals("reopen")) {
                // A second instance is stacked on top; the empty intent pushed with it means
                // nothing is delivered to the screen below when it finishes.
                open(intentFor(System.getProperty("screen", "folder")));
                requests.push(new Intent());
                settle(2);
            } else if (click.contains("=")) {
                type(click.substring(0, click.indexOf('=')), click.substring(click.indexOf('=') + 1));
            } else {
                click(click);
                // Only clicks get two seconds of looper time before printing; typing, stop-pc and
                // notify steps are printed at once.
                settle(2);
            }
            System.out.println("== after " + click);
            show();
        }
        // listFiles gives null when the folder is missing or unreadable, which is treated as no
        // downloads.
        File[] downloads = new File(MpfileDataCenter.getDownloadDir()).listFiles();
        File copies = new File(System.getProperty("downloads", "target/downloads"));
        for (File file : downloads == null ? new File[0] : downloads) {
            // The copies folder is only created when there is something to copy.
            copies.mkdirs();
            // Copies left by an earlier run are overwritten.
            Files.copy(file.toPath(), new File(copies, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("== downloaded " + file.getName() + " (" + file.length() + " bytes), copied to " + copies);
        }
        router.stop();
        if (pc != null) {
            pc.stop();
        }
    }

    private Intent intentFor(String screen) throws ClassNotFoundException {
        // The three short names map to fixed activity classes; any other value is used as a class
        // name unchanged.
        String name = screen.equals("choose") ? "com.dranonia.activity.RouterWifiPhotoAlbumChooseActivity"
                : screen.equals("backup") ? "com.dranonia.activity.RouterWifiPhotoAlbumBackupActivity"
                : screen.equals("folder") ? "com.dranonia.mpfile.LiteMpFileFileListActivity" : screen;
        // Every opened screen, reopen included, gets the same extras from the extras property.
        return new Intent().setClassName("com.dranonia", name).putExtras(typed(System.getProperty("extras", "")));
    }

    /** "name=L:1,name=I:1,name=S:text,name=Z:true" as a bundle. */
    private static Bundle typed(String extras) {
        Bundle bundle = new Bundle();
        for (String extra : extras.split(",")) {
            if (extra.isEmpty()) {
                continue;
            }
            // Each entry is cut at its first '=' and first ':'; e.g. n=L:5 puts long 5 under n. An
            // entry missing either character throws StringIndexOutOfBoundsException.
            String key = extra.substring(0, extra.indexOf('='));
            String type = extra.substring(extra.indexOf('=') + 1, extra.indexOf(':'));
            String value = extra.substring(extra.indexOf(':') + 1);
            if (type.equals("L")) {
                bundle.putLong(key, Long.parseLong(value));
            } else if (type.equals("I")) {
                bundle.putInt(key, Integer.parseInt(value));
            } else if (type.equals("Z")) {
                bundle.putBoolean(key, Boolean.parseBoolean(value));
            } else {
                // Any other type letter, S included, stores the value as a string.
                bundle.putString(key, value);
            }
        }
        return bundle;
    }

    /** A reply's keys and values; the plug-in's own objects with their public fields. */
    private static String describe(Object value) throws IllegalAccessException {
        // Bundles are described key by key, recursing into each value, e.g. {result=5, ok=true}.
        if (value instanceof Bundle) {
            StringBuilder text = new StringBuilder();
            for (String key : ((Bundle) value).keySet()) {
                text.append(text.length() == 0 ? "" : ", ").append(key).append('=').append(describe(((Bundle) value).get(key)));
            }
            return "{" + text + "}";
        }
        // null and java.* types fall back to String.valueOf; arrays have names starting with '[',
        // so a Parcelable[] reaches the field dump and prints as Parcelable[]{}.
        if (value == null || value.getClass().getName().startsWith("java.")) {
            return String.valueOf(value);
        }
        StringBuilder text = new StringBuilder();
        // Only public instance fields, inherited ones included, are printed, each through its own
        // toString rather than describe.
        for (Field field : value.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                text.append(text.length() == 0 ? "" : ", ").append(field.getName()).append('=').append(field.get(value));
            }
        }
        return value.getClass().getSimpleName() + "{" + text + "}";
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        // The activity class is loaded from the intent's component, so the intent must be
        // explicit.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity current() {
        // Throws NullPointerException when the stack is empty.
        return stack.peek().get();
    }

    private View find(String idName) {
        // Only the topmost dialog still showing is searched, first among the app's ids and then
        // among android's; if the view is not there, the search falls back to the activity, not to
        // lower dialogs.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                for (String pkg : new String[] {"com.dranonia", "android"}) {
                    View view = dialogs.get(i).findViewById(current().getResources().getIdentifier(idName, "id", pkg));
                    if (view != null) {
                        return view;
                    }
                }
                break;
            }
        }
        // Activity views are looked up among com.dranonia ids only.
        int id = current().getResources().getIdentifier(idName, "id", "com.dranonia");
        View view = current().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + current().getClass().getSimpleName());
        }
        return view;
    }

    private void type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
    }

    private void click(String click) {
        // e.g. filelist#3/btn clicks view btn inside row 3 of list filelist, and filelist#3 clicks
        // row 3 itself.
        String idName = click.contains("#") ? click.substring(0, click.indexOf('#')) : click;
        View view = find(idName);
        if (click.contains("#")) {
            AdapterView<?> list = (AdapterView<?>) view;
            String rest = click.substring(click.indexOf('#') + 1);
            int position = Integer.parseInt(rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest);
            // Idled first so the list has laid out its rows before children are read.
            shadowOf(Looper.getMainLooper()).idle();
            // The child index is relative to the first visible row, so only rows currently laid
            // out can be clicked; others give a null row.
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            if (rest.contains("/")) {
                row.findViewById(current().getResources().getIdentifier(rest.substring(rest.indexOf('/') + 1), "id", "com.dranonia")).performClick();
            } else {
                // Goes through the list's item-click listener, with the adapter's id for that
                // position.
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        } else {
            view.performClick();
        }
    }

    /** Runs the main looper for the given time, following started and finished screens. */
    private void settle(double seconds) throws Exception {
        // The do-while runs at least one pass, even for wait=0.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (stack.isEmpty()) {
                Thread.sleep(50);
                continue;
            }
            // A non-null entry marks the next start as made for a result; its intent is kept so
            // the result can be sent back when that screen finishes.
            boolean forResult = shadowOf(current()).getNextStartedActivityForResult() != null;
            Intent started = shadowOf(current()).getNextStartedActivity();
            // Starts without a component are ignored; each 50 ms pass opens or closes at most one
            // screen.
            if (started != null && started.getComponent() != null) {
                requests.push(forResult ? started : new Intent());
                open(started);
            } else if (current().isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.pop();
                Intent request = requests.pop();
                // Result code and data are read before the finished screen is destroyed.
                int code = shadowOf(done.get()).getResultCode();
                Intent data = shadowOf(done.get()).getResultIntent();
                done.pause().stop().destroy();
                // Only a start made for a result pushed an intent with a component, so plain
                // starts and reopen deliver nothing back.
                if (request.getComponent() != null) {
                    shadowOf(current()).receiveResult(request, code, data);
                }
                // The screen below gets its result before it is resumed, the same order as
                // onActivityResult before onResume.
                stack.peek().resume();
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        // A last idle picks up anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show() throws Exception {
        if (stack.isEmpty()) {
            return;
        }
        Activity activity = current();
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        printTexts(root, "  ");
        // Compared by identity, so a toast is printed once however many steps pass before the next
        // one.
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Every showing dialog is printed, not just the topmost.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("  dialog:");
                printTexts(dialog.getWindow().getDecorView(), "    ");
            }
        }
        // Always laid out at 480 by 800 pixels so shots are comparable; the native graphics mode
        // on the class is what lets draw produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // e.g. with out unset the third shot is target/screen-2.png.
        File png = new File(System.getProperty("out", "target/screen") + "-" + (shot++) + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote " + png);
    }

    private void printTexts(View view, String indent) {
        // A hidden view hides its whole subtree, since its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and every text gets the same indent whatever its depth.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
