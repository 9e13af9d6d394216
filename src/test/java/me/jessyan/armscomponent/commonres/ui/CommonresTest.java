/*
 * Robolectric tests that drive the common-resources screens and the gift picker through
 * AppTestBase helpers such as start, click, idle and toast, and check the results on Robolectric
 * shadows of the web views and activities. The first test gives WebviewHtmlActivity a title and
 * HTML content. It then calls the activity's JavaScript bridge to toggle the toolbar and to open
 * the image and login screens. The second test launches WebviewActivity, ShowImagesActivity and
 * XlxVoiceAdActivity from their static start helpers and checks the ad's result for a valid slot
 * id and for an empty one. The third fills GiftSelectView with ten gifts and walks through paging,
 * selection, the count buttons and the listener callbacks.
 */
package me.jessyan.armscomponent.commonres.ui;

import android.app.*;
import android.content.*;
import android.view.*;
import android.webkit.*;
import android.widget.*;
import androidx.appcompat.app.*;
import androidx.recyclerview.widget.*;
import androidx.viewpager.widget.*;
import com.soltefen.app.AppTestBase;
import com.soltefen.login.mvp.ui.activity.*;
import java.util.*;
import java.util.concurrent.*;
import me.jessyan.armscomponent.commonres.*;
import me.jessyan.armscomponent.commonres.view.*;
import me.jessyan.armscomponent.commonsdk.entity.*;
import org.junit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CommonresTest extends AppTestBase {

    /**
     * Runs the bridge method on a common-pool thread, as WebView calls JavaScript interface
     * methods off the main thread, and blocks until it ends. get rethrows any failure wrapped in
     * ExecutionException, and idle() then runs whatever the call posted to the main looper before
     * the caller asserts.
     */
    private static void onBridgeThread(Runnable call) throws Exception {
        CompletableFuture.runAsync(call).get();
        idle();
    }

    @Test
    public void htmlPageLoadsAndAnswersItsScript() throws Exception {
        WebviewHtmlActivity a = start(WebviewHtmlActivity.class, new Intent().putExtra("title", "公告").putExtra("content", "<p>hi</p>"));
        View toolbar = a.findViewById(R.id.toolbar);
        assertEquals("公告", a.getActionBar().getTitle());
        WebView web = a.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The loaded data ends with the content extra and carries the script that sets style.width
        // to 100%, so both the body and the injected script are checked.
        assertTrue(page.endsWith("<p>hi</p>") && page.contains("style.width = '100%'"));
        View reset = a.findViewById(R.id.view_reset_error_page);
        // Made visible by hand first, so the GONE check proves that the click hid it.
        reset.setVisibility(View.VISIBLE);
        click(reset);
        assertEquals(View.GONE, reset.getVisibility());

        // The bridge is looked up under the name that page scripts use, app; the cast fails if
        // another object is registered under that name.
        WebviewHtmlActivity.JsBridge app = (WebviewHtmlActivity.JsBridge) shadowOf(web).getJavascriptInterface("app");
        onBridgeThread(app::hideToolbar);
        assertEquals(View.GONE, toolbar.getVisibility());
        onBridgeThread(app::showToolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        // Called directly on the test thread; only the started intent and its url extra are
        // checked.
        app.startShowImageActivity("a.png");
        assertEquals("a.png", assertStarted(a, ShowImagesActivity.class).getStringExtra("url"));
        app.goLogin();
        assertTrue(assertStarted(a, NewLoginActivity.class).getBooleanExtra("token_overdue", false));
        // goLogin both starts the login screen with token_overdue set to true and finishes the
        // page.
        assertTrue(a.isFinishing());

        // With no extras nothing is loaded, so the shadow records no loadDataWithBaseURL call.
        WebviewHtmlActivity empty = start(WebviewHtmlActivity.class, null);
        assertNull(shadowOf((WebView) empty.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
        // goBack, run on a background thread the way the bridge is called, finishes this empty
        // page.
        onBridgeThread(((WebviewHtmlActivity.JsBridge) shadowOf((WebView) empty.findViewById(R.id.webView)).getJavascriptInterface("app"))::goBack);
        assertTrue(empty.isFinishing());
    }

    @Test
    public void webPageImagePageAndVoiceAd() throws Exception {
        // Any started activity can serve as the context for the static start helpers below.
        Activity host = start(WebviewHtmlActivity.class, null);
        WebviewActivity.start(host, "协议", "http://127.0.0.1/xieyi");
        // The intent that the helper fired is used to create the activity, so its extras reach the
        // screen.
        WebviewActivity web = start(WebviewActivity.class, assertStarted(host, WebviewActivity.class));
        assertEquals("协议", web.getActionBar().getTitle());
        assertEquals("http://127.0.0.1/xieyi", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        ShowImagesActivity.start(host, "预览", "http://127.0.0.1/a.png");
        ShowImagesActivity image = start(ShowImagesActivity.class, assertStarted(host, ShowImagesActivity.class));
        // A Glide view-target tag on the image view shows that a load into it was requested; no
        // download is awaited.
        assertNotNull(image.findViewById(R.id.iv_image).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        XlxVoiceAdActivity.start(host, "slot-1");
        // With a non-empty slot the SDK loads, shows, rewards and closes the ad inside start, so
        // the activity is already finishing with its result set.
        XlxVoiceAdActivity ad = start(XlxVoiceAdActivity.class, assertStarted(host, XlxVoiceAdActivity.class));
        assertTrue(ad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
        Intent result = shadowOf(ad).getResultIntent();
        assertTrue(result.getBooleanExtra("isXlx", false));
        // 1.5 is the eCPM that the SDK hands over as the reward count.
        assertEquals(1.5f, result.getFloatExtra("reward", 0), 0);

        XlxVoiceAdActivity.start(host, "");
        // An empty slot id makes loadVoiceAd report its error, and the activity toasts that
        // message before finishing.
        assertTrue(start(XlxVoiceAdActivity.class, assertStarted(host, XlxVoiceAdActivity.class)).isFinishing());
        assertEquals("广告位ID不能为空", toast());
        // A missing intent, which has no slot at all, also ends the screen at once.
        assertTrue(start(XlxVoiceAdActivity.class, null).isFinishing());
    }

    @Test
    public void giftPickerPagesSelectsAndSends() {
        AppCompatActivity host = start(AppCompatActivity.class, null);
        GiftSelectView view = new GiftSelectView(host);
        host.setContentView(view);
        StringBuilder calls = new StringBuilder();
        view.setOnGiftViewClickListener(new GiftSelectView.OnGiftViewClickListener() {
            public void onCloseClick() {
                calls.append(" close");
            }

            public void onPurchaseRecordClick() {
                calls.append(" record");
            }

            public void onSendGift(int count, GiftEntity gift) {
                calls.append(count).append(gift.getName());
            }
        });
        List<GiftEntity> gifts = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            // Ten gifts, priced 10 to 100, with the last argument left null.
            gifts.add(new GiftEntity(i, "礼物" + i, i * 10, null));
        }
        view.setGiftList(gifts);
        idle();
        ViewPager pager = view.findViewById(R.id.viewPager);
        ViewGroup dots = view.findViewById(R.id.circleIndicator);
        // Ten gifts give two dots, and with two gifts on page two, each full page holds eight.
        assertEquals(2, dots.getChildCount());
        pager.setCurrentItem(1);
        idle();
        assertTrue(dots.getChildAt(1).isSelected());
        // Both pages are children of the pager here, so child 1 is page two.
        RecyclerView secondPage = (RecyclerView) pager.getChildAt(1);
        assertEquals(2, secondPage.getChildCount());

        click(view, R.id.btn_send);
        // Sending with nothing selected only shows a toast; no onSendGift call is added to calls.
        assertEquals("请选择礼物", toast());
        // The second item on page two is gift ten.
        click(secondPage.getChildAt(1));
        assertTrue(secondPage.getChildAt(1).isSelected());
        // The count starts at 1 and reduce leaves it there, so two adds make 3, giving "3礼物10".
        click(view, R.id.ibtn_reduce_count);
        click(view, R.id.ibtn_add_count);
        click(view, R.id.ibtn_add_count);
        click(view, R.id.btn_send);
        click(view, R.id.ibtn_close);
        click(view, R.id.tv_purchase_record);
        // onSendGift appends the count and the name with no space between them, while close and
        // record each add a leading space.
        assertEquals("3礼物10 close record", calls.toString());
    }
}
