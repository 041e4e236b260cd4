package com.bellelia.zhonghua.zhdj;

import android.net.Uri;
import android.os.Looper;

import com.bellelia.zhonghua.zhdj.utils.PreferHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric with MockWebServer listening on the port of the app's server_url setting.
 * A test maps a path ending to the JSON the server answers with; other requests get 404.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MockWebServer server;
    protected final Map<String, String> replies = new LinkedHashMap<>();

    @Before
    public void startServer() throws IOException {
        // Static state outlives a test in Robolectric's sandbox: each test starts logged out, with no shared link.
        PreferHelper.getInstance(RuntimeEnvironment.getApplication());
        PreferHelper.clear();
        JiaYouApp.goodsId = "";
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().split("\\?")[0];
                for (Map.Entry<String, String> reply : replies.entrySet()) {
                    if (path.endsWith(reply.getKey())) {
                        return new MockResponse().setHeader("Content-Type", "application/json").setBody(reply.getValue());
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        server.start(InetAddress.getByName(url.getHost()), url.getPort());
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
