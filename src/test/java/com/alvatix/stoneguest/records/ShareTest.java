/*
 * Publishes a share post with one gallery photo through PublishedActivity. It then finds the post
 * on the ShaidanActivity lists of type "1", "2" and "6" with id "4", and on the detail screen. The
 * photo flow is driven by hand: a click on the image slot, a click on the popup's get view, then
 * two activity results fed back in order, a picked URI and then a bitmap under "data". A second
 * test makes each list and detail request path fail. The third checks that binding a row clears a
 * picture left in its holder.
 */
package com.alvatix.stoneguest.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alvatix.stoneguest.Activity.PublishedActivity;
import com.alvatix.stoneguest.Activity.ShaidanActivity;
import com.alvatix.stoneguest.Activity.ShaidanItemActivity;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Job 6: a share post with a photo from the gallery is published, then listed (mine, all, the product's) and read. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Before
    public void server() { T.server(); }

    @After
    public void quiet() { T.quiet(); }

    @Test
    public void publishListAndRead() throws Exception {
        T.login(RuntimeEnvironment.getApplication(), "1501");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PublishedActivity p = T.open(PublishedActivity.class, "id", "704", "url", "", "hid", "804");
        p.findViewById(R.id.imgs1).performClick();
        // The image slot opens a popup; clicking its get view is what starts the first activity
        // for result that is answered below.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.get).performClick();
        Environment.getExternalStorageDirectory().mkdirs();
        // The first result hands back a content URI. The screen then starts a second activity for
        // result, answered next with an 8 by 8 bitmap under "data".
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivityForResult().intent, Activity.RESULT_OK, crop);
        ((EditText) p.findViewById(R.id.edtext)).setText("茶叶很香");
        p.findViewById(R.id.tijiao).performClick();
        T.idleUntil(p::isFinishing);
        assertEquals("晒单成功", ShadowToast.getTextOfLatestToast());
        // The newest post on the server's share list must carry exactly one image, the one from
        // the flow above.
        assertEquals(1, T.callShopServer("Index/get_share_list", "page", "1").get("result").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("images").size());

        // The same text must appear in three lists: type "1", type "2", and type "6" with id "4".
        ShaidanActivity mine = T.open(ShaidanActivity.class, "type", "1", "url", "");
        View post = T.row(mine.findViewById(R.id.recy), 0);
        assertEquals("茶叶很香", T.text(post, R.id.context));
        assertEquals("茶叶很香", T.text(T.row(T.open(ShaidanActivity.class, "type", "2").findViewById(R.id.recy), 0), R.id.context));
        assertEquals("茶叶很香", T.text(T.row(T.open(ShaidanActivity.class, "type", "6", "id", "4").findViewById(R.id.recy), 0), R.id.context));
        post.findViewById(R.id.carerela).performClick();
        ShaidanItemActivity item = T.follow(ShaidanItemActivity.class);
        // The detail screen fills its text after a load, so the test polls. sharetitle must then
        // read "精品茶叶".
        T.idleUntil(() -> T.text(item, R.id.contexts).equals("茶叶很香"));
        assertEquals("精品茶叶", T.text(item, R.id.sharetitle));
    }

    @Test
    public void loadingEndsOnNetworkFailure() {
        // Each list type and each detail type loads from its own path, and each failure must end
        // with the toast and no dialog.
        Rec.failsWithoutDialog("User/get_share_order", ShaidanActivity.class, "type", "1");
        Rec.failsWithoutDialog("Index/get_share_list", ShaidanActivity.class);
        Rec.failsWithoutDialog("Production/get_this_share", ShaidanActivity.class, "type", "6", "id", "1");
        Rec.failsWithoutDialog("User/get_share_detail", ShaidanItemActivity.class, "type", "1", "shareid", "601");
        Rec.failsWithoutDialog("Index/get_share_detail", ShaidanItemActivity.class, "type", "2", "shareid", "601");
    }

    @Test
    public void reboundRowDropsAnotherPostsPictures() {
        RecyclerView r = T.recyclerView(T.open(ShaidanActivity.class, "type", "2").findViewById(R.id.recy), 5000);
        T.row(r, 0);
        // A fresh holder gets a placeholder image in img1 and is bound to the last position; after
        // the bind img1 must hold no drawable, so a picture left in a holder is not shown for a
        // post that should not have it.
        RecyclerView.ViewHolder h = r.getAdapter().createViewHolder(r, 0);
        ImageView img = h.itemView.findViewById(R.id.img1);
        img.setImageResource(R.mipmap.addimg);
        r.getAdapter().bindViewHolder(h, r.getAdapter().getItemCount() - 1);
        assertNull(img.getDrawable());
    }
}
