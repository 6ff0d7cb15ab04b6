/*
 * Runs MainActivity under Robolectric against local HTTP servers and checks the job page. The
 * banner and category entries must open their screens, and both lists must fill from a JobServer
 * serving stubs/jobs.json. A row tap charges only while logged in, failed answers raise toasts,
 * and answers that arrive after the screen is destroyed crash nothing. stopServers shuts down
 * whichever servers a test started, and waitUntil drives the main looper while it polls for
 * results that arrive asynchronously.
 */
package app.day.loucldapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.day.loucldapp.activity.JzBannerDetailActivity;
import app.day.loucldapp.activity.JzxqActivity;
import app.day.loucldapp.activity.MainActivity;
import app.day.loucldapp.activity.SMainHLRWActivity;
import app.day.loucldapp.fragment.SCareFullyFragment;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.youth.banner.Banner;

import example.jobs.JobServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CareFullyPageTest {
    private JobServer server;
    private HttpServer otherServer;

    @After
    public void stopServers() {
        if (server != null) {
            server.stop();
        }
        if (otherServer != null) {
            otherServer.stop(0);
        }
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 s), and runs queued main-thread work on each
        // pass so results posted from background threads get delivered; the condition is checked
        // first, so a true one costs no wait.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more second of paused-clock time lets delayed main-thread posts run before the final
        // check, which fails the test if the condition never held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(done.getAsBoolean());
    }

    private void serve(HttpHandler answer) throws IOException {
        // Binds the port named by the http.proxyPort system property, which must be set, or
        // unboxing the null Integer throws; the handler answers every path.
        otherServer = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
        otherServer.createContext("/", answer);
        otherServer.start();
    }

    private static boolean filled(RecyclerView list) {
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    private MainActivity startWithJobs() throws Exception {
        // The server starts before the activity, so its first requests are answered, and the
        // method returns only once both lists hold rows.
        server = new JobServer(Paths.get("stubs/jobs.json"));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> filled(activity.findViewById(R.id.recycler_view)) && filled(activity.findViewById(R.id.recycler_view1)));
        return activity;
    }

    private static List<String> rows(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads only attached rows and casts each to TextView, so rows scrolled off screen are not
        // counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static Intent started(MainActivity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // launches; if nothing was started the intent is null and the test errors.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void bannerTapOpensTheBannerDetail() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Banner banner = activity.findViewById(R.id.tab_ban);
        ((RecyclerView) banner.getViewPager2().getChildAt(0)).getChildAt(0).performClick();
        started(activity, JzBannerDetailActivity.class);
    }

    @Test
    public void categoryEntriesOpenTheirCategory() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        int[] entries = {R.id.main_bwbz, R.id.main_jskz, R.id.main_xrbz};
        // The entries are tapped in order and must pass tag 1, 2 and 3 to the category screen.
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(i + 1, started(activity, SMainHLRWActivity.class).getIntExtra("tag", 0));
        }
    }

    @Test
    public void listsShowTheJobsOfTheServer() throws Exception {
        MainActivity activity = startWithJobs();
        // The six titles in server order: the first list shows the first four, the second list all
        // six.
        List<String> all = Arrays.asList("超市理货员 日结", "奶茶店店员 周末", "快递分拣 夜班", "展会礼仪 两天", "家教 初中数学", "传单派发 半天");
        assertEquals(all.subList(0, 4), rows(activity.findViewById(R.id.recycler_view)));
        assertEquals(all, rows(activity.findViewById(R.id.recycler_view1)));
    }

    @Test
    public void rowTapChargesWhenLoggedInAndOpensTheJob() throws Exception {
        MainActivity activity = startWithJobs();
        RecyclerView all = activity.findViewById(R.id.recycler_view1);
        // Row 1 is the second job; it must open the detail screen with id 102 and send exactly one
        // charge.
        all.getChildAt(1).performClick();
        assertEquals(102, started(activity, JzxqActivity.class).getIntExtra("id", 0));
        waitUntil(() -> server.orders().size() == 1);
        assertEquals("{\"channelId\":4,\"id\":0,\"jobId\":102}", server.orders().get(0).toString());

        // commit() writes the flag synchronously, so the next tap already sees the user as logged
        // out.
        activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putBoolean("isLogin", false).commit();
        all.getChildAt(2).performClick();
        assertEquals(103, started(activity, JzxqActivity.class).getIntExtra("id", 0));
        // Gives a charge for job 103 time to arrive before checking that the count is still one.
        Thread.sleep(500);
        assertEquals(1, server.orders().size());
    }

    @Test
    public void failedAnswersShowTheirToasts() throws Exception {
        MainActivity activity = startWithJobs();
        // Stopping and nulling the JobServer before serve() keeps stopServers from stopping it
        // twice; a length of -1 sends status 500 with no body.
        server.stop();
        server = null;
        serve(exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });

        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        waitUntil(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> "登陆失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void answersArrivingAfterTheScreenIsLeftAreDropped() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        // Each answer is held until the screen is destroyed, so a well-formed empty list reaches a
        // page that is gone.
        serve(exchange -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body = "{\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Collects uncaught exceptions from every thread; the finally block restores the previous
        // handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
            SCareFullyFragment page = FragmentManager.findFragment(screen.get().findViewById(R.id.recycler_view));
            screen.pause().stop().destroy();
            left.countDown();
            // Waits until the OkHttp dispatcher has no running call, then sleeps 200 ms so that
            // late callbacks can throw before the crash list is checked.
            waitUntil(() -> page.client.dispatcher().runningCallsCount() == 0);
            Thread.sleep(200);
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
