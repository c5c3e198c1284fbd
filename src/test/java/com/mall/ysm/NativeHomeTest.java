/*
 * Drives the app's native home screens under Robolectric against the backend replacement `shop`.
 * Each test seeds users, orders, cart items, products or tasks through `shop`, opens screens with
 * `start` or `tab`, and waits for the replies. It then checks views, stored prefs and the Intents
 * the taps start. Before each test both domains point at `shop`. After each test every controller
 * in `open` is destroyed and the tab fragments' static instances are cleared, so no test sees
 * another's screens. `backend` and `backendCart` query `shop` over plain HTTP with the stored
 * token to confirm what the app saved.
 */
package com.mall.ysm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.mall.ysm.constants.BaseConstants;
import com.mall.ysm.http.base.NetworkRequest;
import com.mall.ysm.module.cart.CartFragment;
import com.mall.ysm.module.category.CategoryFragment;
import com.mall.ysm.module.h5.H5MainPayActivity;
import com.mall.ysm.module.index.IndexFragment;
import com.mall.ysm.module.login.LoginActivity;
import com.mall.ysm.module.mine.AllOrderActivity;
import com.mall.ysm.module.mine.MineFragment;
import com.mall.ysm.module.order.create.CreateOrderActivity;
import com.mall.ysm.module.task.TaskFragment;
import com.mall.ysm.ui.MainActivity;
import com.mall.ysm.util.base.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The native home: MainActivity's tabs, mine, orders, cart, tasks and the order page, against the backend replacement. */
public class NativeHomeTest extends AppTest {
    /**
     * Seeds the counter that makes each login's phone number unique within a run. The cast applies
     * to the remainder, which is then multiplied by 100, so the seed runs from 0 to 9,999,900. For
     * example, a remainder of 42 gives 4200, and the first login uses "13700004201".
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000) * 100);
    /**
     * Every controller that `start` builds is kept here so `closeScreens` can pause, stop and
     * destroy it after the test. A test that destroys one itself must remove it first.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();

    /** The domains as the app's domain lookup (DomainHttp) stores them: the native screens' calls go to api_domain. */
    @Before
    public void domainsLookedUp() {
        // Pointing both domains at `shop.baseUrl()` is what lets `h5Opened` strip that prefix from
        // every page url, and lets the native calls reach seeded data.
        SPUtils.put(app, "api_domain", shop.baseUrl());
        SPUtils.put(app, "shop_domain", shop.baseUrl());
    }

    /** Closes the screens and, as a new process would, drops the tabs' fragments the app keeps in statics. */
    @After
    public void closeScreens() throws ReflectiveOperationException {
        // Controllers are torn down in the order they were started. Each goes through pause, stop
        // and destroy, so the fragments' own teardown runs before the statics are cleared.
        for (ActivityController<?> c : open) c.pause().stop().destroy();
        // Without this reset, a later test's MainActivity would get fragments still bound to a
        // destroyed activity; `aNewHomeMakesItsOwnTabsAndLeavesTheClosedOnesBehind` checks that
        // this never happens.
        for (Class<?> f : new Class<?>[]{IndexFragment.class, CategoryFragment.class, TaskFragment.class, CartFragment.class, MineFragment.class}) {
            // `getDeclaredField` throws if a fragment class has no field named `instance`, which
            // fails the teardown of every test.
            java.lang.reflect.Field instance = f.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** A new backend user, logged in the way BaseConstants.loginSp stores it; returns the user id. */
    private int login() {
        // `%08d` pads the counter to eight digits, so the number has 11 characters while `SEQ`
        // stays below 100,000,000. `mineLoggedInShowsTheBackendProfileOpensItsPagesAndLogsOut`
        // relies on that length when it masks digits 3 to 6.
        String mobile = String.format("137%08d", SEQ.incrementAndGet());
        // The backend user's password is derived from the phone number. The test never types it,
        // because the token issued below is stored directly.
        int id = shop.addUser(mobile, "pw" + mobile);
        JSONObject u = new JSONObject();
        u.put("token", shop.issueToken(id));
        u.put("id", id);
        u.put("username", mobile);
        u.put("avatar", shop.baseUrl() + "/files/avatar.png");
        // The JSON carries the same keys the app stores after a real login: token, id, username
        // and avatar. Later `sp("TOKEN")` and `sp("user_name")` read back the token and the phone
        // number.
        BaseConstants.loginSp(u.toJSONString());
        return id;
    }

    private <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        // `setup()` takes the activity through create, start and resume with its views attached,
        // so the caller can find and click views at once.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        open.add(c);
        idle(100);
        return c;
    }

    /**
     * Each call starts a new MainActivity and switches it to one bottom tab. Two calls in one test
     * give two homes, and both are destroyed in `closeScreens`.
     */
    private MainActivity tab(int tabId) {
        MainActivity m = start(MainActivity.class, new Intent(app, MainActivity.class)).get();
        m.findViewById(tabId).performClick();
        idle(100);
        return m;
    }

    private static Fragment shown(MainActivity m) {
        // The home switches tabs by hiding and showing fragments, so the visible tab is the first
        // fragment not hidden. This returns null if every fragment is hidden.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (!f.isHidden()) return f;
        return null;
    }

    private static String text(View root, int id) {
        // Throws `ClassCastException` when the id is not a TextView, and `NullPointerException`
        // when the id is missing from the tree.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The row of a list whose text view shows the text. */
    private static View row(ViewGroup list, int textId, String text) {
        // Only the children currently laid out are searched, so a row scrolled off screen is
        // reported as missing. The `AssertionError` names the text that was sought.
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i), t = r.findViewById(textId);
            if (t instanceof TextView && text.equals(((TextView) t).getText().toString())) return r;
        }
        throw new AssertionError("no row " + text);
    }

    /** The row at a position of a list, scrolled into view. */
    private static View item(RecyclerView rv, int position) {
        // Scrolling first and then idling lets the layout bind the position.
        // `findViewHolderForAdapterPosition` returns null for a position that is not laid out, and
        // the `.itemView` access then throws.
        rv.scrollToPosition(position);
        idle(50);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(RecyclerView rv) {
        // Counts the adapter's items, not the laid-out children. It gives 0 before an adapter is
        // set, so `waitFor` conditions can poll a list that has not loaded yet.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private void assertStarted(Class<?> cls) {
        // Consumes the next started Intent, so two calls check two consecutive starts in order.
        // The class is compared by name from the Intent's component.
        Intent i = nextStarted();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
    }

    /** The H5 page the tap opened: its url without the shop domain, and its title. */
    private String h5Opened() {
        Intent i = nextStarted();
        assertNotNull("no page opened", i);
        assertEquals(H5MainPayActivity.class.getName(), i.getComponent().getClassName());
        // The H5 screen gets its target as a JSON string extra holding `url` and `title`.
        JSONObject b = JSON.parseObject(i.getStringExtra("extraJumpH5"));
        assertTrue(b.getString("url").startsWith(shop.baseUrl()));
        // Gives the path and title separated by a space. For example, a url of the base url plus
        // "/pages/mine/aboutUs" with the title "关于" plus the app name returns "/pages/mine/aboutUs
        // 关于…".
        return b.getString("url").substring(shop.baseUrl().length()) + " " + b.getString("title");
    }

    private JSONObject backend(String path) throws IOException {
        // Goes around the app to read `shop`'s own state, sending the token stored in prefs as the
        // `token` header. An error status makes `getInputStream` throw `IOException`.
        HttpURLConnection c = (HttpURLConnection) new URL(shop.baseUrl() + path).openConnection();
        c.setRequestProperty("token", sp("TOKEN"));
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private JSONArray backendCart() throws IOException {
        JSONArray shops = backend("/addons/xshop/cart/list").getJSONArray("data");
        // The cart reply is an array of shops, each with its own `list`. Only the first shop's
        // items are returned, and an empty reply gives an empty array.
        return shops.isEmpty() ? new JSONArray() : shops.getJSONObject(0).getJSONArray("list");
    }

    // ---- job 1 (and 6): the home and its tabs ----

    @Test
    public void mainStartsOnIndexAndEachTabSwitchesFragmentTitleAndLoginBar() {
        // Starts logged out, because no test login has run yet, so the login bar is expected on
        // the index tab.
        ActivityController<MainActivity> c = start(MainActivity.class, new Intent(app, MainActivity.class));
        MainActivity m = c.get();
        String name = app.getString(R.string.app_name);
        assertEquals(name, text(m, R.id.tv_title_content));
        assertTrue(shown(m) instanceof IndexFragment);
        assertEquals(m.getColor(R.color.c_FE4C32), ((TextView) m.findViewById(R.id.rb_index)).getCurrentTextColor());
        assertTrue(m.findViewById(R.id.rl_login).isShown());
        // Each row holds the tab's click id, the expected title, the fragment class, and whether
        // the login bar shows on that tab. Only the cart and index rows expect the bar. The last
        // row returns to index, so the loop ends where it began.
        Object[][] tabs = {{R.id.rb_category, "分类", CategoryFragment.class, false}, {R.id.iv_bottom_gif, "任务", TaskFragment.class, false},
                {R.id.rb_cart, "购物车", CartFragment.class, true}, {R.id.rb_mine, "个人中心", MineFragment.class, false},
                {R.id.rb_index, name, IndexFragment.class, true}};
        for (Object[] t : tabs) {
            m.findViewById((int) t[0]).performClick();
            idle(100);
            assertEquals(t[1], text(m, R.id.tv_title_content));
            Fragment f = shown(m);
            assertEquals(t[2], f.getClass());
            assertTrue(f.getView().isShown());
            // The table's own title is the message, so a failure names the tab whose login bar was
            // wrong.
            assertEquals(t[1] + " login bar", t[3], m.findViewById(R.id.rl_login).isShown());
        }
        // After the loop `rb_mine` is no longer the selected tab, so its text is expected in the
        // unselected colour `c_131936`, unlike `rb_index`'s red at start.
        assertEquals(m.getColor(R.color.c_131936), ((TextView) m.findViewById(R.id.rb_mine)).getCurrentTextColor());

        m.findViewById(R.id.btn_login).performClick();
        assertStarted(LoginActivity.class);
        login();
        // Logging in only writes prefs. The pause and resume make the home read the login state
        // again and hide the bar.
        c.pause().resume();
        assertFalse(m.findViewById(R.id.rl_login).isShown());
    }

    @Test
    public void aNewHomeMakesItsOwnTabsAndLeavesTheClosedOnesBehind() {
        // Mine is left out of the tabs clicked here. The order of the list fixes the index into
        // `closed` that the second loop compares against.
        int[] tabs = {R.id.iv_bottom_gif, R.id.rb_cart, R.id.rb_category, R.id.rb_index};
        List<Fragment> closed = new ArrayList<>();
        ActivityController<MainActivity> c = start(MainActivity.class, new Intent(app, MainActivity.class));
        for (int t : tabs) {
            c.get().findViewById(t).performClick();
            idle(100);
            closed.add(shown(c.get()));
        }
        // Removed from `open` before being destroyed here, so `closeScreens` does not destroy it a
        // second time.
        open.remove(c);
        c.pause().stop().destroy();
        MainActivity m = start(MainActivity.class, new Intent(app, MainActivity.class)).get();
        for (int i = 0; i < tabs.length; i++) {
            m.findViewById(tabs[i]).performClick();
            idle(100);
            // The new home must show a different fragment object of the same class for each tab.
            // This holds only if the home does not reuse an instance from the destroyed home.
            assertFalse(closed.contains(shown(m)));
            assertEquals(closed.get(i).getClass(), shown(m).getClass());
        }
    }

    @Test
    public void aHomeRestoredFromSavedStateIsLaidOutAgainWithOnlyItsIndexTab() {
        ActivityController<MainActivity> c = start(MainActivity.class, new Intent(app, MainActivity.class));
        c.get().findViewById(R.id.rb_mine).performClick();
        idle(100);
        // `recreate()` passes the saved state to the new activity. The assertions below require
        // that the new home shows only the index tab, even though mine was selected before.
        MainActivity m = c.recreate().get();
        idle(100);
        assertEquals(app.getString(R.string.app_name), text(m, R.id.tv_title_content));
        List<Fragment> fragments = m.getSupportFragmentManager().getFragments();
        // Exactly one fragment means the mine fragment from before the restore was not brought
        // back alongside the new index tab.
        assertEquals(1, fragments.size());
        assertTrue(fragments.get(0) instanceof IndexFragment);
        assertTrue(fragments.get(0).getView().isShown());
    }

    // ---- job 2: mine ----

    @Test
    public void mineLoggedOutShowsTheGuestViewAndEveryEntryOpensLoginButAbout() throws Exception {
        // An empty domain and a null Retrofit holder make the guest reply take the lookup path of
        // a first launch. `NetworkRequest.baseHttpApi` is cleared by reflection because it is
        // static.
        SPUtils.put(app, "api_domain", ""); // a fresh install: no domain looked up yet, and a new process's Retrofit
        java.lang.reflect.Field api = NetworkRequest.class.getDeclaredField("baseHttpApi");
        api.setAccessible(true);
        api.set(null, null);
        MainActivity m = tab(R.id.rb_mine);
        waitFor("the guest reply", () -> m.findViewById(R.id.ll_banner).isShown());
        assertEquals("点击登录", text(m, R.id.tv_name));
        assertFalse(m.findViewById(R.id.ll_id).isShown());
        assertEquals("0", text(m, R.id.tv_contribution));
        // Counts the entries actually tapped, since entries not shown are skipped.
        int taps = 0;
        for (int id : new int[]{R.id.ll_login, R.id.btn_light_up, R.id.btn_vip, R.id.ll_favorites, R.id.ll_coupon, R.id.ll_footprint,
                R.id.ll_over, R.id.ll_all_order, R.id.iv_sign_in}) {
            // An entry hidden for guests is skipped rather than failing the test. The check after
            // the loop still requires at least eight of the nine ids.
            if (!m.findViewById(id).isShown()) continue;
            Thread.sleep(510); // the fragment's taps are debounced by 500 ms of wall-clock time
            m.findViewById(id).performClick();
            assertStarted(LoginActivity.class);
            taps++;
        }
        assertTrue(taps >= 8);
        RecyclerView orders = m.findViewById(R.id.rv_order);
        for (int i = 0; i < orders.getChildCount(); i++) {
            orders.getChildAt(i).findViewById(R.id.ll).performClick();
            assertStarted(LoginActivity.class);
        }
        RecyclerView funcs = m.findViewById(R.id.rv_function);
        // The guest function grid is expected to have exactly nine entries. Every entry but "关于我们"
        // must send the guest to login.
        assertEquals(9, funcs.getChildCount());
        for (int i = 0; i < funcs.getChildCount(); i++) {
            String name = text(funcs.getChildAt(i), R.id.tv);
            funcs.getChildAt(i).findViewById(R.id.rl).performClick();
            if (name.equals("关于我们")) assertEquals("/pages/mine/aboutUs 关于" + app.getString(R.string.app_name), h5Opened());
            else assertStarted(LoginActivity.class);
            // A null next Intent proves that a single tap started exactly one screen.
            assertNull(name + " opens one screen", nextStarted());
        }
    }

    @Test
    public void mineLoggedInShowsTheBackendProfileOpensItsPagesAndLogsOut() throws Exception {
        // The seeded role, completed task, two orders and paid member order with its reward are
        // what the profile, order badges and gift list below are checked against.
        int uid = login();
        shop.setRole(uid, 2, "2027-06-30");
        shop.completeTask(uid, 1);
        shop.addOrder(uid, 1, 1, 0);
        shop.addOrder(uid, 2, 1, 7);
        String vip = shop.addMemberOrder(uid, "99.00");
        shop.addReward(vip, 1, 2);
        MainActivity m = tab(R.id.rb_mine);
        waitFor("the profile", () -> m.findViewById(R.id.ll_id).isShown());
        String mobile = sp("user_name");
        // The mine header masks the middle of the number. For example "13700004201" shows as
        // "137****4201", keeping the first three and last four digits.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(m, R.id.tv_name));
        assertEquals(String.valueOf(uid), text(m, R.id.tv_id));
        assertEquals("10", text(m, R.id.tv_contribution));
        assertEquals("黄金", text(m, R.id.tv_level));
        assertEquals("会员到期：2027-06-30", text(m, R.id.tv_vip_time));
        // Robolectric's shadow of the drawable gives the resource id it was inflated from. That is
        // how the level icon, and later the check icons and button backgrounds, are compared.
        assertEquals(R.mipmap.lv1, shadowOf(((ImageView) m.findViewById(R.id.iv_level)).getDrawable()).getCreatedFromResId());
        assertEquals("LV2", text(m, R.id.tv_next_level));
        assertEquals("90", text(m, R.id.tv_need));
        assertEquals(10, ((ProgressBar) m.findViewById(R.id.progress)).getProgress());
        RecyclerView orders = m.findViewById(R.id.rv_order);
        // The badge grid is looked up by label, so its order does not matter. The unpaid badge
        // counts 1, the to-receive badge is shown and the to-ship badge is hidden.
        assertEquals("1", text(row(orders, R.id.tv, "待付款"), R.id.tv_num));
        assertTrue(row(orders, R.id.tv, "待收货").findViewById(R.id.rl).isShown());
        assertFalse(row(orders, R.id.tv, "待发货").findViewById(R.id.rl).isShown());

        View gift = row(m.findViewById(R.id.rv_gift), R.id.tv, "开通会员赠送礼品，请领取");
        gift.findViewById(R.id.btn).performClick();
        // The gift page's url must carry type 2, a numeric order id, the member order's serial and
        // the price "99.00" as query parameters, with the title "领取礼品".
        assertTrue(h5Opened().matches("/pages/mine/vip_success\\?type=2&order_id=\\d+&order_sn=" + vip + "&price=99\\.00 领取礼品"));
        ((ViewGroup) m.findViewById(R.id.banner)).getChildAt(0).performClick();
        assertEquals("/pages/mine/vip_pay_member 会员中心", h5Opened());
        Object[][] entries = {{R.id.btn_vip, "/pages/mine/vip_pay_member 会员中心"}, {R.id.btn_vip_info, "/pages/walletcard/wallet 我的钱包"},
                {R.id.ll_favorites, "/pages/mine_comp/collect 收藏夹"}, {R.id.ll_coupon, "/pages/mine_comp/coupon_list 优惠券"},
                {R.id.ll_footprint, "/pages/mine_comp/footprint 足迹"}, {R.id.ll_over, "/pages/yj/index 贡献值商城"}, {R.id.iv_sign_in, "/pages/mine/sign 签到中心"}};
        for (Object[] e : entries) {
            Thread.sleep(510); // the fragment's taps are debounced by 500 ms of wall-clock time
            m.findViewById((int) e[0]).performClick();
            assertEquals(e[1], h5Opened());
        }
        Thread.sleep(510);
        m.findViewById(R.id.ll_all_order).performClick();
        // All orders opens AllOrderActivity with type "1", the value the later tests use to select
        // its first tab.
        assertEquals("1", nextStarted().getStringExtra("type"));
        String[][] pages = {{"我的小店", "/pages/activity/settled 我的小店"}, {"个人信息", "/pages/mine_comp/set 设置"},
                {"我的钱包", "/pages/walletcard/wallet 我的钱包"}, {"我的推广", "/pages/invite/invite 邀好友 拿红包"},
                {"收货地址", "/pages/address/address 收货地址"}, {"投诉建议", "/pages/mine_comp/advice 我的反馈/投诉"},
                {"专属客服", "/pages/mine/service 专属客服"}, {"关于我们", "/pages/mine/aboutUs 关于" + app.getString(R.string.app_name)}};
        RecyclerView funcs = m.findViewById(R.id.rv_function);
        for (String[] p : pages) {
            row(funcs, R.id.tv, p[0]).findViewById(R.id.rl).performClick();
            assertEquals(p[1], h5Opened());
        }

        // The token is kept before logout, so the backend can be asked afterwards whether it still
        // resolves to a user.
        String token = sp("TOKEN");
        row(funcs, R.id.tv, "退出登录").findViewById(R.id.rl).performClick();
        waitFor("the logged-out view", () -> "点击登录".equals(text(m, R.id.tv_name)));
        assertFalse(SPUtils.getBoolean(app, "IS_LOGIN"));
        assertTrue(SPUtils.getBoolean(app, "IS_LOGOUT"));
        assertEquals("", sp("TOKEN"));
        assertFalse(m.findViewById(R.id.ll_id).isShown());
        assertFalse(m.findViewById(R.id.rv_gift).isShown());
        // The three texts are joined as "LV2" + tv_need + " " + progress. For this to equal "LV2
        // 0", `tv_need` must be empty and the progress 0 after logout.
        assertEquals("LV2 0", text(m, R.id.tv_next_level) + text(m, R.id.tv_need) + " " + ((ProgressBar) m.findViewById(R.id.progress)).getProgress());
        // A null `userinfo` for the old token proves that logout also ended the session on the
        // backend, not only in prefs.
        assertNull(backend("/app/user/user/info?token=" + token).getJSONObject("data").get("userinfo"));
    }

    @Test
    public void mineOfALeaderWithAStoreShowsTheirCountsAndOpensTheirShopPages() {
        // The seeded profile adds store entries. `funcs` reaching 11 children is the sign the
        // reply has been bound.
        shop.setProfile(login(), 3, 2, 7, "58.50", true, true);
        MainActivity m = tab(R.id.rb_mine);
        RecyclerView funcs = m.findViewById(R.id.rv_function);
        waitFor("the store entries", () -> funcs.getChildCount() == 11);
        assertEquals("3 2 7 58.50", text(m, R.id.tv_favorites) + " " + text(m, R.id.tv_coupon) + " " + text(m, R.id.tv_footprint) + " " + text(m, R.id.tv_saved_money));
        // The store entries open the store's own pages, and management carries the store id from
        // the reply. "我的小店" now leads to a different page than for an ordinary user.
        String[][] pages = {{"我的小店", "/pages/customShop/customShop 我的小店"}, {"店铺管理", "/pages/customShop/statistics?id=211 店铺管理"},
                {"我的收款码", "/pages/myWallet/receipt_qr 我的收款码"}};
        for (String[] p : pages) {
            row(funcs, R.id.tv, p[0]).findViewById(R.id.rl).performClick();
            assertEquals(p[1], h5Opened());
        }
    }

    @Test
    public void loggingOutEmptiesTheGiftListBeforeTheProfileReloads() {
        int uid = login();
        shop.addReward(shop.addMemberOrder(uid, "99.00"), 1, 2);
        MainActivity m = tab(R.id.rb_mine);
        RecyclerView gifts = m.findViewById(R.id.rv_gift);
        // Waits until exactly one gift row is bound, so the later count of 0 can only come from
        // clearing.
        waitFor("the gift", () -> gifts.isShown() && gifts.getChildCount() == 1);
        // The next profile request fails with code 0 and the message "服务繁忙". The app shows that
        // message as a toast, which is how the wait below knows the reload has finished.
        shop.replyOnce("/app/user/user/info", 0, "服务繁忙");
        row(m.findViewById(R.id.rv_function), R.id.tv, "退出登录").findViewById(R.id.rl).performClick();
        waitFor("the failed reload", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        idle(100);
        // The gift list is empty even though the reload failed. This proves that logout clears it
        // before the reload, not from the reply.
        assertEquals(0, gifts.getChildCount());
    }

    // ---- job 3: orders ----

    private static RecyclerView orderList(AllOrderActivity a, int page) {
        // ViewPager2's FragmentStateAdapter tags each page's fragment "f" plus its item id, which
        // by default is the position. This gives null until that page's fragment and view exist.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("f" + page);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rv);
    }

    @Test
    public void ordersFromMineOpenOnTheChosenStateAndCopyTheOrderNumber() {
        int uid = login();
        // Order b is added after order a, so b comes first in the list. The list shows the newest
        // order first.
        String a = shop.addOrder(uid, 1, 2, 7), b = shop.addOrder(uid, 3, 1, 7);
        shop.addOrder(uid, 2, 1, 6);
        MainActivity m = tab(R.id.rb_mine);
        RecyclerView grid = m.findViewById(R.id.rv_order);
        waitFor("the badges", () -> row(grid, R.id.tv, "待收货").findViewById(R.id.rl).isShown());
        row(grid, R.id.tv, "待收货").findViewById(R.id.ll).performClick();
        Intent intent = nextStarted();
        assertEquals(AllOrderActivity.class.getName(), intent.getComponent().getClassName());

        AllOrderActivity o = start(AllOrderActivity.class, intent).get();
        assertEquals("我的订单", text(o, R.id.tv_title_content));
        TabLayout tabs = o.findViewById(R.id.tab_layout);
        assertEquals(6, tabs.getTabCount());
        assertEquals("待收货", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // The badge tapped in mine selects the fourth tab, so the pager is already on page 3 when
        // the activity opens.
        assertEquals(3, ((ViewPager2) o.findViewById(R.id.viewPager)).getCurrentItem());
        waitFor("the orders to receive", () -> orderList(o, 3) != null && rows(orderList(o, 3)) == 2);
        RecyclerView rv = orderList(o, 3);
        // Item 0 is b, the newer order, and item 1 is a. This confirms the newest-first order.
        assertEquals(b, text(item(rv, 0), R.id.tv_order_num));
        View older = item(rv, 1);
        assertEquals(a, text(older, R.id.tv_order_num));
        assertEquals("待收货", text(older, R.id.tv_order_status));
        assertEquals("198.00", text(older, R.id.tv_total));
        assertEquals("x2", text(((RecyclerView) older.findViewById(R.id.rv)).getChildAt(0), R.id.tv_quantity));
        older.findViewById(R.id.tv_copy).performClick();
        ClipboardManager cm = (ClipboardManager) o.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(a, cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying the order number puts it in the clipboard's first item and shows "复制成功" as a
        // toast.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachOrderTabListsItsStateWithTheStatusLabels() {
        int uid = login();
        // Eight orders, one for each status value. The all tab must list all eight, and each state
        // tab must list only its own.
        int[] statuses = {-1, 0, 3, 5, 6, 7, 9, 10};
        for (int s : statuses) shop.addOrder(uid, 1, 1, s);
        AllOrderActivity o = start(AllOrderActivity.class, new Intent(app, AllOrderActivity.class).putExtra("type", "1")).get();
        TabLayout tabs = o.findViewById(R.id.tab_layout);
        // One string per tab, in tab order, with the rows' status labels joined by commas in list
        // order. A "*" marks a row whose evaluate button shows. For example, "已完成*,*" on tab 4 is
        // two rows: one completed and one with an empty label, both able to be evaluated.
        String[] expected = {"退款成功,申请退款,待收货,待发货,已完成*,*,待付款,已取消", "待付款", "待发货", "待收货", "已完成*,*", "退款成功,申请退款"};
        for (int t = 0; t < 6; t++) {
            tabs.getTabAt(t).select();
            final int page = t;
            // The number of rows expected comes from splitting that tab's string, so tab 0 must
            // list 8 rows and tab 1 only 1.
            int n = expected[t].split(",").length;
            waitFor("tab " + t, () -> orderList(o, page) != null && rows(orderList(o, page)) == n);
            StringBuilder got = new StringBuilder();
            for (int i = 0; i < n; i++) {
                View r = item(orderList(o, page), i);
                // Each row contributes its label, plus "*" if `btn_wait_evaluate` is shown, so the
                // whole tab is compared in one string.
                got.append(i > 0 ? "," : "").append(text(r, R.id.tv_order_status)).append(r.findViewById(R.id.btn_wait_evaluate).isShown() ? "*" : "");
            }
            assertEquals(tabs.getTabAt(t).getText().toString(), expected[t], got.toString());
            View first = item(orderList(o, page), 0);
            if (t == 1) assertEquals("未付款", text(first, R.id.tv_pay_time));
            // Each state's own controls show only on its own tab. Wait-pay belongs to tab 1,
            // remind to tab 2 and receipt to tab 3, all checked on the first row.
            assertEquals(t == 1, first.findViewById(R.id.ll_wait_pay).isShown());
            assertEquals(t == 2, first.findViewById(R.id.btn_remind).isShown());
            assertEquals(t == 3, first.findViewById(R.id.ll_receipt).isShown());
        }
    }

    @Test
    public void aRecycledOrderRowShowsTheStateOfItsOwnOrder() {
        int uid = login();
        shop.addOrder(uid, 1, 1, 1);
        shop.addOrder(uid, 1, 1, 2);
        // Eight newer orders push the two added first to positions 8 and 9, below the first
        // screen, so their rows can only be reused ones.
        for (int i = 0; i < 8; i++) shop.addOrder(uid, 1, 1, 7);
        AllOrderActivity o = start(AllOrderActivity.class, new Intent(app, AllOrderActivity.class).putExtra("type", "1")).get();
        waitFor("the orders", () -> orderList(o, 0) != null && rows(orderList(o, 0)) == 10);
        RecyclerView rv = orderList(o, 0);
        rv.scrollBy(0, 100000); // the rows scrolled out are bound again to the last orders
        // Positions 8 and 9 hold the two oldest orders. A reused row must show an empty label and
        // no receipt controls, and only position 8 may show the evaluate button.
        for (int i = 8; i < 10; i++) {
            View r = item(rv, i);
            assertEquals("", text(r, R.id.tv_order_status));
            assertFalse(r.findViewById(R.id.ll_receipt).isShown());
            assertEquals(i == 8, r.findViewById(R.id.btn_wait_evaluate).isShown());
        }
    }

    /** Each reply code given (0 a failure, 1 no data) ends a load-more; the next load-more then loads the page they missed. */
    private void endsThenLoads(SmartRefreshLayout more, String path, BooleanSupplier loaded, int... codes) {
        // For each code, the next reply to the path is forced, a load-more is started, and the
        // wait lasts until the layout is idle again. For example, codes 0 and 1 give one failed
        // load and one load with no data before the real one.
        for (int code : codes) {
            shop.replyOnce(path, code, "服务繁忙");
            assertTrue(more.autoLoadMore());
            waitFor("the load-more to end", () -> more.getState() == RefreshState.None);
        }
        // The load after the forced replies must still start and must fetch the page that was
        // missed.
        assertTrue(more.autoLoadMore());
        waitFor("the missed page", loaded);
    }

    /** Logs in with twelve orders of type 3 and opens their list, waiting until its first page of ten shows. */
    private AllOrderActivity twelveOrdersFirstPageShown() throws IOException {
        int uid = login();
        // Twelve orders give a first page of ten and a second page of two. A type of "3" opens the
        // list on page index 2.
        for (int i = 0; i < 12; i++) shop.addOrder(uid, 1, 1, 6);
        AllOrderActivity o = start(AllOrderActivity.class, new Intent(app, AllOrderActivity.class).putExtra("type", "3")).get();
        waitFor("page 1", () -> orderList(o, 2) != null && rows(orderList(o, 2)) == 10);
        return o;
    }

    /** Adds recommendations until there are more than 20 and the last page of 20 is short; returns how many there are. */
    private int recommendationsEndingInAShortPage() throws IOException {
        // A limit of 1 reads only the backend's `total`, not the products.
        int total = backend("/addons/xshop/product/getListlike?page=1&limit=1").getJSONObject("data").getIntValue("total");
        // Stops once there are at least 21 products and the count is not a multiple of 20, so page
        // 2 exists and is shorter than 20. For example, 18 becomes 21, and 40 becomes 41.
        for (; total < 21 || total % 20 == 0; total++) shop.addProduct("加购商品 " + total, "10.00", "8.00");
        return total;
    }

    @Test
    public void aFailedLoadMoreEndsAndTheNextOneLoadsTheMissedPage() throws IOException {
        AllOrderActivity o = twelveOrdersFirstPageShown();
        endsThenLoads((SmartRefreshLayout) orderList(o, 2).getParent(), "/app/order/order/list", () -> rows(orderList(o, 2)) == 12, 0);

        // the cart's recommendations, 20 a page: an empty first reply, then a second page
        String like = "/addons/xshop/product/getListlike";
        int all = recommendationsEndingInAShortPage();
        // Logged out, so the cart shows only the recommendation list `rv_empty`, not a cart.
        SPUtils.putBoolean(app, "IS_LOGIN", false);
        ActivityController<MainActivity> c = start(MainActivity.class, new Intent(app, MainActivity.class));
        // The first recommendation reply has code 1 and no data, so the list holds only its first
        // row, the go-shopping header.
        shop.replyOnce(like, 1, "");
        c.get().findViewById(R.id.rb_cart).performClick();
        idle(100);
        RecyclerView rv = c.get().findViewById(R.id.rv_empty);
        waitFor("the empty reply", () -> rows(rv) == 1);
        // Resuming the home reloads the recommendations. With 20 a page, the list then holds 21
        // rows, the header plus page 1.
        c.pause().resume();
        waitFor("page 1", () -> rows(rv) == 21);
        AtomicInteger told = new AtomicInteger();
        // Counts the adapter's change and insert notifications, so the test can tell that the new
        // page was signalled to the list and not only added to its data.
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told.incrementAndGet();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told.incrementAndGet();
            }
        });
        // One failed reply and one empty reply end two load-mores. The third load-more must then
        // bring every product, giving 1 + `all` rows.
        endsThenLoads(c.get().findViewById(R.id.refresh_layout), like, () -> rows(rv) == 1 + all, 0, 1);
        assertTrue("the list is told of the new page", told.get() > 0);
        // The first title on the backend's page 2 must appear at adapter position 21, straight
        // after the header and page 1 (positions 1 to 20), with nothing skipped or repeated.
        String first = backend(like + "?page=2&limit=20").getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("title");
        assertEquals(first, text(item(rv, 21), R.id.tv_title));
    }

    @Test
    public void loadingMoreStopsAtTheFirstShortPage() throws IOException {
        AllOrderActivity o = twelveOrdersFirstPageShown();
        SmartRefreshLayout more = (SmartRefreshLayout) orderList(o, 2).getParent();
        assertTrue(more.autoLoadMore());
        waitFor("page 2", () -> rows(orderList(o, 2)) == 12);
        idle(1000);
        // Page 2 held only two orders, fewer than the ten a page, so the layout must refuse any
        // further load-more.
        assertFalse("no more orders", more.autoLoadMore());

        // the cart's recommendations, 20 a page: a second page shorter than 20 is the last
        int all = recommendationsEndingInAShortPage();
        // Logged out again, so the cart tab shows only the recommendations this part pages
        // through.
        SPUtils.putBoolean(app, "IS_LOGIN", false);
        MainActivity m = tab(R.id.rb_cart);
        RecyclerView rv = m.findViewById(R.id.rv_empty);
        waitFor("page 1", () -> rows(rv) == 21);
        SmartRefreshLayout cartMore = m.findViewById(R.id.refresh_layout);
        assertTrue(cartMore.autoLoadMore());
        waitFor("page 2", () -> rows(rv) == 1 + all);
        idle(1000);
        rv.scrollBy(0, 100000);
        idle(100);
        // With the header at position 0 and `all` products after it, the last adapter position is
        // `all`. Scrolling to the bottom must show exactly that row.
        assertEquals(all, ((androidx.recyclerview.widget.LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition());
        assertFalse("no more recommendations", cartMore.autoLoadMore());
        // Leaving the cart tab and coming back reloads page 1, which must turn load-more back on.
        m.findViewById(R.id.rb_index).performClick();
        m.findViewById(R.id.rb_cart).performClick();
        waitFor("page 1 again", () -> rows(rv) == 21);
        assertTrue("page 2 again", cartMore.autoLoadMore());
    }

    // ---- job 4: cart ----

    private static View cartRow(ExpandableListView elv, int flatPosition) {
        // The list numbers header and item rows together, for example 0 for the first shop and 1
        // and 2 for its items. Subtracting the first visible position turns that into a child
        // index, which works only for rows on screen.
        return elv.getChildAt(flatPosition - elv.getFirstVisiblePosition());
    }

    private static void tapCart(ExpandableListView elv, int flatPosition, int id) {
        cartRow(elv, flatPosition).findViewById(id).performClick();
        idle(100);
    }

    @Test
    public void cartChecksTotalsSavesCountsAndDeletesTheCheckedItems() throws IOException {
        int uid = login();
        // One shop with two items, the first with a count of 2, so the expandable list shows three
        // rows: the shop header and two items.
        shop.addCartItem(uid, 1, 2);
        shop.addCartItem(uid, 2, 1);
        MainActivity m = tab(R.id.rb_cart);
        ExpandableListView elv = m.findViewById(R.id.elv_cart);
        // Waits for both the list to be shown and all three rows to be laid out before reading
        // them.
        waitFor("the cart", () -> elv.isShown() && elv.getChildCount() == 3);
        assertTrue(elv.isGroupExpanded(0));
        assertEquals("自营旗舰店", text(cartRow(elv, 0), R.id.tv_store_name));
        assertEquals("坚果礼盒 1kg", text(cartRow(elv, 1), R.id.tv_name));
        assertEquals("2", text(cartRow(elv, 1), R.id.tv_count));
        TextView total = m.findViewById(R.id.tv_total);
        assertEquals("0.00", total.getText().toString());
        tapCart(elv, 1, R.id.iv_select);
        // Checking only the first item, with a count of 2, gives 198.00, so its unit price is
        // 99.00.
        assertEquals("198.00", total.getText().toString());
        m.findViewById(R.id.ll_select_all).performClick();
        idle(100);
        // Checking all adds the second item: 397.00 − 198.00 leaves 199.00 for it. Raising its
        // count to 2 adds another 199.00, giving 596.00.
        assertEquals("397.00", total.getText().toString());
        assertEquals(R.mipmap.cart_selected, shadowOf(((ImageView) m.findViewById(R.id.iv_select_all)).getDrawable()).getCreatedFromResId());
        tapCart(elv, 2, R.id.tv_add);
        assertEquals("2", text(cartRow(elv, 2), R.id.tv_count));
        assertEquals("596.00", total.getText().toString());
        // The new count is sent to the backend in the background, so the wait polls the backend
        // cart until the second item's quantity reads 2. `IOException` is rethrown unchecked
        // because the condition cannot throw checked exceptions.
        waitFor("the count saved", () -> {
            try {
                return backendCart().getJSONObject(1).getIntValue("quantity") == 2;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });

        m.findViewById(R.id.tv_edit).performClick();
        assertTrue(m.findViewById(R.id.btn_delete).isShown());
        assertFalse(m.findViewById(R.id.btn_settle).isShown());
        // Everything was already checked, so this tap clears all checks. The delete that follows
        // then has nothing to delete and must warn with a toast.
        m.findViewById(R.id.ll_select_all).performClick();
        idle(100);
        m.findViewById(R.id.btn_delete).performClick();
        // With nothing checked, delete only warns, and the cart is unchanged.
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        tapCart(elv, 1, R.id.iv_select);
        m.findViewById(R.id.btn_delete).performClick();
        // Deleting the first item leaves the shop header and one item row. The backend cart must
        // then hold only "纯棉四件套".
        waitFor("the rest of the cart", () -> elv.getChildCount() == 2);
        assertEquals("纯棉四件套", text(cartRow(elv, 1), R.id.tv_name));
        JSONArray left = backendCart();
        assertEquals(1, left.size());
        assertEquals("纯棉四件套", left.getJSONObject(0).getString("title"));
        tapCart(elv, 1, R.id.iv_select);
        m.findViewById(R.id.btn_delete).performClick();
        RecyclerView rv = m.findViewById(R.id.rv_empty);
        // Deleting the last item switches to the empty view with its recommendations. Edit mode
        // ends there: delete is hidden and settle and the total show again with 0.00.
        waitFor("the recommendations", () -> rv.isShown() && rows(rv) > 1);
        assertFalse(elv.isShown() || m.findViewById(R.id.btn_delete).isShown());
        assertTrue(m.findViewById(R.id.btn_settle).isShown() && m.findViewById(R.id.ll_total).isShown());
        assertEquals("0.00", total.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void cartChecksFollowTheShopAndSettleMarksTheCheckedItems() throws IOException {
        int uid = login();
        shop.addCartItem(uid, 3, 1);
        shop.addCartItem(uid, 4, 1);
        // An item from a second shop, so the list has two groups. Rows 0 to 2 are the first shop
        // and rows 3 and 4 the second.
        shop.addCartItem(uid, shop.addProduct("优选小店", "茶叶 250g", "30.00", "28.00"), 1);
        ActivityController<MainActivity> c = start(MainActivity.class, new Intent(app, MainActivity.class));
        MainActivity m = c.get();
        m.findViewById(R.id.rb_cart).performClick();
        idle(100);
        ExpandableListView elv = m.findViewById(R.id.elv_cart);
        // The fixed screen size of the Config qualifier makes room for all five rows, so `cartRow`
        // can reach row 4.
        waitFor("the cart", () -> elv.isShown() && elv.getChildCount() == 5);
        assertEquals("优选小店", text(cartRow(elv, 3), R.id.tv_store_name));
        TextView total = m.findViewById(R.id.tv_total);
        ImageView all = m.findViewById(R.id.iv_select_all);
        // Checking a shop header checks all its items, giving 358.00 and marking row 2. Select-all
        // stays unchecked while the other shop is unchecked.
        tapCart(elv, 0, R.id.iv_select);
        assertEquals("358.00", total.getText().toString());
        assertEquals(R.mipmap.cart_selected, shadowOf(((ImageView) cartRow(elv, 2).findViewById(R.id.iv_select)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.cart_unselected, shadowOf(all.getDrawable()).getCreatedFromResId());
        tapCart(elv, 3, R.id.iv_select);
        assertEquals(R.mipmap.cart_selected, shadowOf(all.getDrawable()).getCreatedFromResId());
        // Unchecking one item clears its shop's check and select-all. Only row 1 and the second
        // shop's item are left, totalling 89.00.
        tapCart(elv, 2, R.id.iv_select);
        assertEquals("89.00", total.getText().toString());
        assertEquals(R.mipmap.cart_unselected, shadowOf(((ImageView) cartRow(elv, 0).findViewById(R.id.iv_select)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.cart_unselected, shadowOf(all.getDrawable()).getCreatedFromResId());
        // Reducing at a count of 1 keeps the count at 1.
        tapCart(elv, 1, R.id.tv_reduce);
        assertEquals("1", text(cartRow(elv, 1), R.id.tv_count));

        // Settling first marks the checked items on the backend. Only then is the order page
        // started, which is why the two waits come in this order.
        m.findViewById(R.id.btn_settle).performClick();
        waitFor("the checked item marked", () -> {
            try {
                JSONArray l = backendCart();
                return l.getJSONObject(0).getBooleanValue("check") && !l.getJSONObject(1).getBooleanValue("check");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        // The start is only peeked here, so the `assertStarted` after it can still consume that
        // Intent.
        waitFor("the order page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertStarted(CreateOrderActivity.class);
        // The edit toggle is pressed and the home resumed. The cart must then come back with the
        // same checked items, showing 89.00 and the total row.
        m.findViewById(R.id.tv_edit).performClick();
        c.pause().resume();
        waitFor("the cart again", () -> "89.00".equals(total.getText().toString()));
        assertTrue(m.findViewById(R.id.ll_total).isShown());
    }

    @Test
    public void anEmptyCartRecommendsProductsAndGoShoppingShowsTheIndex() throws IOException {
        login();
        MainActivity m = tab(R.id.rb_cart);
        RecyclerView rv = m.findViewById(R.id.rv_empty);
        waitFor("the recommendations", () -> rows(rv) > 1 && rv.getChildCount() > 1);
        assertFalse(m.findViewById(R.id.elv_cart).isShown());
        assertFalse(m.findViewById(R.id.tv_edit).isShown());
        // The first recommended product straight from the backend, to compare with the list's row
        // 1. Row 0 is the go-shopping header.
        JSONObject first = backend("/addons/xshop/product/getListlike?page=1&limit=1").getJSONObject("data").getJSONArray("data").getJSONObject(0);
        assertEquals(first.getString("title"), text(rv.getChildAt(1), R.id.tv_title));
        assertEquals(first.getString("price"), text(rv.getChildAt(1), R.id.tv_price));
        // The contribution shown is the discount price times 100 without decimals. For example,
        // "8.00" becomes 800.00 and then "800".
        assertEquals(new java.math.BigDecimal(first.getString("discount_price")).movePointRight(2).toBigInteger().toString(),
                text(rv.getChildAt(1), R.id.tv_contribution));
        // The go-shopping button sits in the list's header row and must switch the home to the
        // index tab.
        rv.getChildAt(0).findViewById(R.id.btn_go_shop).performClick();
        idle(100);
        assertTrue(shown(m) instanceof IndexFragment);
    }

    @Test
    public void aCartListWithoutDataIsAnEmptyCartAgainOnTheNextVisit() {
        login();
        // The cart request answers with code 1 and no data. The cart must treat that as an empty
        // cart and show recommendations.
        shop.replyOnce("/addons/xshop/cart/list", 1, "");
        ActivityController<MainActivity> c = start(MainActivity.class, new Intent(app, MainActivity.class));
        c.get().findViewById(R.id.rb_cart).performClick();
        idle(100);
        RecyclerView rv = c.get().findViewById(R.id.rv_empty);
        waitFor("the recommendations", () -> rows(rv) > 1);
        RecyclerView.Adapter<?> first = rv.getAdapter();
        c.pause().resume();
        // After a resume, the recommendations must be set up again with a new adapter. This proves
        // the empty-cart path runs on every visit, not only the first.
        waitFor("the recommendations again", () -> rv.getAdapter() != first && rows(rv) > 1);
    }

    // ---- job 5: tasks ----

    @Test
    public void tasksShowTheContributionAndTheBackendTaskGroups() {
        int uid = login();
        shop.completeTask(uid, 1);
        shop.completeTask(uid, 2);
        MainActivity m = tab(R.id.iv_bottom_gif);
        // Two completed tasks give a contribution of 15, and the wait ends when that figure shows.
        waitFor("the tasks", () -> "15".equals(text(m, R.id.tv_contribution)));
        assertTrue(m.findViewById(R.id.ll_contribution).isShown());
        RecyclerView groups = m.findViewById(R.id.rv_task);
        idle(100);
        assertEquals(2, groups.getChildCount());
        // The first group shows no heading and holds the sign-in row. The second group is headed
        // "每日任务".
        assertFalse(groups.getChildAt(0).findViewById(R.id.tv_task).isShown());
        assertEquals("每日任务", text(groups.getChildAt(1), R.id.tv_task));
        View signIn = ((RecyclerView) groups.getChildAt(0).findViewById(R.id.rv_task)).getChildAt(0);
        assertEquals("每日签到", text(signIn, R.id.tv_title));
        assertEquals("已完成", text(signIn, R.id.btn_go));
        assertEquals("+10", text(signIn, R.id.tv_gain));
        // A done task's button reads "已完成" on the grey background. An open task reads "去完成" on the
        // red gradient.
        assertEquals(R.drawable.shape_radius13dp_grey, shadowOf(signIn.findViewById(R.id.btn_go).getBackground()).getCreatedFromResId());
        RecyclerView daily = groups.getChildAt(1).findViewById(R.id.rv_task);
        View browse = row(daily, R.id.tv_title, "浏览商品");
        assertEquals("去完成", text(browse, R.id.btn_go));
        assertEquals(R.drawable.gradient_radius13dp_red, shadowOf(browse.findViewById(R.id.btn_go).getBackground()).getCreatedFromResId());
        // The browse task shows its progress as current 1 of total 3. The share task's `ll_times`
        // is hidden, so that row shows no progress count.
        assertEquals("1", text(browse, R.id.tv_current));
        assertEquals("3", text(browse, R.id.tv_total));
        assertFalse(row(daily, R.id.tv_title, "分享好友").findViewById(R.id.ll_times).isShown());
        assertTrue(m.findViewById(R.id.ll_recommend).isShown());
    }

    // ---- job 7: the order page ----

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theOrderPageOpensAndClosesItsPriceDetail() {
        // The order page is opened with no extras. The price detail checked below must still fill
        // its eight rows from the page itself.
        CreateOrderActivity o = start(CreateOrderActivity.class, new Intent(app, CreateOrderActivity.class)).get();
        assertEquals("创建订单", text(o, R.id.tv_title_content));
        // Opening the detail shows the latest popup window and the page's dimming `view` together.
        // Closing hides both.
        o.findViewById(R.id.ll_c_detail).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertTrue(o.findViewById(R.id.view).isShown());
        RecyclerView rv = pop.getContentView().findViewById(R.id.rv);
        idle(100);
        // Eight price rows, from the goods total "¥620.90" in row 0 to "¥470.90" in the last row.
        assertEquals(8, rows(rv));
        assertEquals("商品总价", text(rv.getChildAt(0), R.id.tv));
        assertEquals("¥620.90", text(rv.getChildAt(0), R.id.tv_money));
        assertEquals("¥470.90", text(rv.getChildAt(7), R.id.tv_money));
        // Under the fixed screen size of the Config qualifier, the last row's bottom edge must
        // fall within the list's height, so the total is not cut off.
        assertTrue("合计 fits the 1050 px pop", rv.getChildAt(7).getBottom() <= rv.getHeight());
        pop.getContentView().findViewById(R.id.ll_pop_close).performClick();
        assertFalse(pop.isShowing());
        assertFalse(o.findViewById(R.id.view).isShown());
        // Tapping the detail row toggles the popup: the first tap opens it again and the second
        // closes it.
        o.findViewById(R.id.ll_c_detail).performClick();
        assertTrue(pop.isShowing());
        o.findViewById(R.id.ll_c_detail).performClick();
        assertFalse(pop.isShowing());
    }
}
