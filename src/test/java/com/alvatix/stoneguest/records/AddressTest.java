/*
 * Drives the address screens through their views and cross-checks each result against the list the
 * shop server returns from User/get_addresses. The first test rejects a form with no name, then
 * adds an address, opens the edit form, sets a default and deletes a row. The second scrolls a
 * twelve-row list away and back, and checks that a picked marker shows on the picked row and not
 * on row 0. It also checks the form's failed load. The third deletes a row on the screen opened
 * with id "701", picks another row, submits, and finds the picked address id in the lottery list.
 */
package com.alvatix.stoneguest.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.alvatix.stoneguest.Activity.AddressActivity;
import com.alvatix.stoneguest.Activity.ShouhuodizhiActivity;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 4: addresses are added (not with an empty field), edited, made default and deleted; one is chosen for a won prize. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Before
    public void server() { T.server(); }

    @After
    public void quiet() { T.quiet(); }

    @Test
    public void addEditDefaultDelete() throws Exception {
        // Rec.login(0) makes a fresh user with no shop coins, so the server list for this uid
        // starts empty.
        String uid = Rec.login(0);
        AddressActivity a = T.open(AddressActivity.class, "id", "dizhi");
        T.idleUntil(() -> a.findViewById(R.id.topback).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.add).performClick();
        // The name field is left empty on purpose, so the first submit must be refused.
        ShouhuodizhiActivity form = T.follow(ShouhuodizhiActivity.class);
        ((EditText) form.findViewById(R.id.phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.address)).setText("北京市海淀区1号");
        form.findViewById(R.id.button).performClick();
        // The refusal is checked twice: the toast, and a server list that still has size 0, so no
        // add request was sent for the incomplete form.
        assertEquals("请填写完全！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, T.callShopServer("User/get_addresses", "uid", uid).get("result").getAsJsonArray().size());
        ((EditText) form.findViewById(R.id.name)).setText("李雷");
        ((EditText) form.findViewById(R.id.phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.address)).setText("北京市海淀区1号");
        ((ToggleButton) form.findViewById(R.id.kaiguan)).setChecked(true);
        // All three fields are now filled and kaiguan is checked; the test waits for the form to
        // finish so the add has completed before the next server call.
        form.findViewById(R.id.button).performClick();
        T.idleUntil(form::isFinishing);
        // A second address is added straight through the server with type "0", so the list holds
        // two entries and the form's entry comes first.
        T.callShopServer("User/add_address", "uid", uid, "name", "韩梅梅", "phone", "13900000000", "address", "上海市1号", "type", "0");

        // A new screen is opened so the list is loaded with both addresses; row 1 is expected to
        // be the one added through the server.
        AddressActivity b = T.open(AddressActivity.class, "id", "dizhi");
        View second = T.row(b.findViewById(R.id.recy), 1);
        assertEquals("韩梅梅", T.text(second, R.id.textView5));
        second.findViewById(R.id.bianji).performClick();
        ShouhuodizhiActivity edit = T.follow(ShouhuodizhiActivity.class);
        // The edit form fills its fields after a load, so the test polls until the address field
        // holds the stored value.
        T.idleUntil(() -> T.text(edit, R.id.address).equals("上海市1号"));

        // Clicking the type marker on row 1 makes it the default: after the toast, the server has
        // type "1" at index 1 and "0" at index 0, so only one entry is marked.
        second.findViewById(R.id.type).performClick();
        T.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray list = T.callShopServer("User/get_addresses", "uid", uid).get("result").getAsJsonArray();
        assertEquals("1", list.get(1).getAsJsonObject().get("type").getAsString());
        assertEquals("0", list.get(0).getAsJsonObject().get("type").getAsString());

        // Row 0 is deleted through the confirm dialog's yes button; the list drops to one row, and
        // that row is the server-added address.
        T.row(b.findViewById(R.id.recy), 0).findViewById(R.id.dele).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        T.idleUntil(() -> T.rowCount(b.findViewById(R.id.recy)) == 1);
        assertEquals("韩梅梅", T.text(T.row(b.findViewById(R.id.recy), 0), R.id.textView5));
    }

    @Test
    public void pickAfterScrollingAndEditLoadFailure() throws Exception {
        String uid = Rec.login(0);
        // Twelve addresses and only the first (i == 0) is stored with type "1", so row 0 starts as
        // the default and the list is long enough to scroll.
        for (int i = 0; i < 12; i++) T.callShopServer("User/add_address", "uid", uid, "name", "n" + i, "phone", "1", "address", "a", "type", i == 0 ? "1" : "0");
        RecyclerView r = T.recyclerView(T.open(AddressActivity.class, "id", "9").findViewById(R.id.recy), 5000);
        T.row(r, 11);
        // Scrolling 20000 down and back up makes the top rows leave the screen and be bound again
        // before position 2's marker is read.
        T.recyclerView(r, 600).scrollBy(0, 20000);
        r.scrollBy(0, -20000);
        ImageView marker = r.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.type);
        marker.performClick();
        // The picked marker is checked by the resource the drawable was created from:
        // R.mipmap.yesbrok.
        assertEquals(R.mipmap.yesbrok, shadowOf(marker.getDrawable()).getCreatedFromResId());
        r.scrollBy(0, 20000);
        r.scrollBy(0, -20000);
        // After another round trip, row 0, the address stored with type "1", must show
        // R.mipmap.hsebrok. The pick at position 2 must win over the stored default after
        // rebinding.
        marker = r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.type);
        assertEquals(R.mipmap.hsebrok, shadowOf(marker.getDrawable()).getCreatedFromResId());
        // The edit form is opened with id "1" while User/get_address fails; Rec.failsWithoutDialog
        // checks the error toast and that the loading dialog is gone.
        Rec.failsWithoutDialog("User/get_address", ShouhuodizhiActivity.class, "id", "1");
    }

    @Test
    public void chooseAddressForWonPrize() throws Exception {
        // This test uses the fixed id "1501" with T.login instead of Rec.login. The two new
        // addresses come on top of whatever the server already holds for it, and index 2 is read
        // later, so mine is taken after the adds.
        T.login(RuntimeEnvironment.getApplication(), "1501");
        for (String n : new String[]{"乙", "丙"}) T.callShopServer("User/add_address", "uid", "1501", "name", n, "phone", "1", "address", n, "type", "0");
        JsonArray mine = T.callShopServer("User/get_addresses", "uid", "1501").get("result").getAsJsonArray();
        AddressActivity a = T.open(AddressActivity.class, "id", "701");
        // With id "701" the screen shows its submit button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.button).getVisibility());
        T.row(a.findViewById(R.id.recy), 1).findViewById(R.id.dele).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        // Deleting row 1 must leave exactly one row fewer than mine holds.
        T.idleUntil(() -> T.rowCount(a.findViewById(R.id.recy)) == mine.size() - 1);
        // After the delete, row 1 holds the entry that was mine index 2. That entry is picked and
        // submitted, and the screen must finish with the success toast.
        T.row(a.findViewById(R.id.recy), 1).findViewById(R.id.type).performClick();
        a.findViewById(R.id.button).performClick();
        T.idleUntil(a::isFinishing);
        assertEquals("提交收货地址成功", ShadowToast.getTextOfLatestToast());
        JsonArray won = T.callShopServer("User/get_lottery_list", "uid", "1501", "page", "1").get("result").getAsJsonObject().getAsJsonArray("data");
        // The first lottery entry must now have status "1" and an addressid equal to mine index
        // 2's id, the row picked after the delete.
        assertTrue(won.get(0).toString().contains("\"status\":\"1\""));
        assertTrue(won.get(0).toString().contains("\"addressid\":\"" + mine.get(2).getAsJsonObject().get("id").getAsString() + "\""));
    }
}
