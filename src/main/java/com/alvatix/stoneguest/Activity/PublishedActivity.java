/*
 * Lets a signed-in user write a post with text and up to three photos for the item named by the
 * intent extras, then uploads it as a multipart POST. Each of the three photo slots maps to a
 * fixed JPEG path on external storage. Tapping a slot stores its index in page, checks the camera
 * permission and opens a popup to take or pick a photo. onActivityResult sends camera and gallery
 * results through the system crop activity, saves the cropped bitmap to the slot's path, records
 * that path in files1, files2 or flise3, and reveals the delete button and the next slot through
 * Isimg. Submitting sends only the filled slots together with a timestamp and signature, and
 * onDestroy deletes all three slot files.
 */
package com.alvatix.stoneguest.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.ShaidanBean;
import com.alvatix.stoneguest.ui.RectangleView;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.loopj.android.http.AsyncHttpClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PublishedActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Delete buttons for slots 1 to 3. Isimg shows them, and tapping one hides it again and clears
     * its slot.
     */
    ImageView de1;ImageView de2;ImageView de3;
    /**
     * Containers of the three slots. A slot's container is shown once the previous slot gets a
     * photo, and Invisb hides containers again as slots are emptied.
     */
    RelativeLayout rl1;RelativeLayout rl2;RelativeLayout rl3;
	/**
	 * img shows the item picture from the url extra and anchors the popup. imgs1 to imgs3 are the
	 * tappable photo slots and show either the chosen photo or the add placeholder.
	 */
	RectangleView img;	RectangleView imgs1;RectangleView imgs2;RectangleView imgs3;
    TextView tijiao;	TextView brek;
	EditText editText;
	String id;String url;
	/**
	 * filstring holds the three fixed file paths, indexed by slot 0 to 2. pop_pohoto is created on
	 * first use and reused after that.
	 */
	List<String> filstring;	PopupWindow pop_pohoto;
	/**
	 * Path of the photo in each slot, or empty when the slot is empty. Getinfo decides which files
	 * to upload from which of these are non-empty, and Invisb reads them to collapse containers.
	 */
	String files1="";	String files2="";	String flise3="";
	/**
	 * Index (0 to 2) of the slot being filled. onClick sets it before the popup opens and the
	 * result handlers read it back, so it must not change while a camera, gallery or crop activity
	 * is open.
	 */
	int page =0;
	public static final String IMAGE_UNSPECIFIED = "image/*";
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult. NONE is
	 * compared with resultCode and has the value of Activity.RESULT_CANCELED.
	 */
	public static final int PHOTOZOOM = 2; // 相册
	public static final int PHOTOHRAPH = 4;
	public static final int PHOTORESOULT = 3;// 结果
	public static final int NONE = 0;
	AsyncHttpClient asyncHttpClient;
	/**
	 * Looks up the views, reads the id and url extras, registers this activity as the click
	 * listener, fixes the three slot file paths and loads the item image. The content view set in
	 * Layout must already be in place, or every findViewById here returns null.
	 */
	@Override
	void Init() {
		img=(RectangleView)findViewById(R.id.img);
		id=getIntent().getStringExtra("id");
		url=getIntent().getStringExtra("url");
		imgs1=(RectangleView)findViewById(R.id.imgs1);	imgs2=(RectangleView)findViewById(R.id.img2);
		imgs3=(RectangleView)findViewById(R.id.img3);	tijiao=(TextView)findViewById(R.id.tijiao);	brek=(TextView)findViewById(R.id.brek);
		editText=(EditText)findViewById(R.id.edtext);rl1=(RelativeLayout)findViewById(R.id.rl1);rl2=(RelativeLayout)findViewById(R.id.rl2);
		rl3=(RelativeLayout)findViewById(R.id.rl3);
		de1=(ImageView)findViewById(R.id.de1);de2=(ImageView)findViewById(R.id.de2);de3=(ImageView)findViewById(R.id.de3);
		de1.setOnClickListener(this);
		de2.setOnClickListener(this);
		de3.setOnClickListener(this);
		filstring = new ArrayList<String>();
		// Each slot's path is fixed, so filling the same slot again overwrites the same file. For
		// example, slot index 1 always writes file2.jpg in the external storage root.
		filstring.add(0,Environment.getExternalStorageDirectory()+"/file1.jpg");		// 设置路径
		filstring.add(1,Environment.getExternalStorageDirectory()+"/file2.jpg");
		filstring.add(2,Environment.getExternalStorageDirectory()+"/file3.jpg");
		// String.valueOf turns a missing url extra into the text null instead of passing a null
		// reference.
		Tools.ImageLoaderShow(this, String.valueOf(url),img);
		imgs1.setOnClickListener(this);	imgs2.setOnClickListener(this);	imgs3.setOnClickListener(this);
		tijiao.setOnClickListener(this);
		brek.setOnClickListener(this);
		AppUtils.AddActivity(this,"PublishedActivity");
	}

	@Override
	void Layout() {
		setContentView(R.layout.fabiao_layout);
	}
    /**
     * Shows the delete button for slot dindex and the container of slot index; any value outside 1
     * to 3 changes nothing in that switch. Callers pass the next slot as index and wrap from 3
     * back to 1, so filling slot 2 calls Isimg(2, 3).
     */
    public void Isimg(int dindex,int index) {
		switch (dindex) {
			case 1:
				de1.setVisibility(View.VISIBLE);
				break;
			case 2:
				de2.setVisibility(View.VISIBLE);
				break;
			case 3:
				de3.setVisibility(View.VISIBLE);
				break;
		}
		switch (index){
			case 1:
				rl1.setVisibility(View.VISIBLE);
				break;
			case 2:
				rl2.setVisibility(View.VISIBLE);
				break;
			case 3:
				rl3.setVisibility(View.VISIBLE);
				break;
		}
	}
    
    /**
     * Uploads the text in edstre and the filled photo slots to OneshoppHttp.Setimgs. It derives
     * the time, app key and signature once, then picks one branch for the combination of non-empty
     * slot paths. Each branch sends the same form fields plus one addFile per filled slot, under
     * the field name file1, file2 or file3 that matches the slot. When no slot is filled it only
     * shows a toast.
     */
    public void  Getinfo(String edstre){
        // files1 files2 flise3
		// 上传图片
		showDialog();
		// The signature is computed from the same time and appkey that are sent as timestamp and
		// key_app, so all three values must come from this one call.
		String time = AppUtils.time();
		String appkey = AppUtils.key_app();
		String key = AppUtils.signature(time, appkey);
		// Branches are tested in order. For example, slots 1 and 3 filled leaves files2 empty, so
		// this branch and the next few fail and the branch that adds file1 and file3 is reached.
		if (!files1.equals("") && !files2.equals("") && !flise3.equals("")) {
			System.out.println("1");
			// A missing hid extra is concatenated with an empty string and sent as the text null.
			// uid is read from shared preferences with an empty default.
			OkHttpUtils.post()
					.url(OneshoppHttp.Setimgs)
					.addParams("id", getIntent().getStringExtra("id"))
					.addParams("hid", getIntent().getStringExtra("hid")+"")
					.addParams("content", edstre)
					.addFile("file1", "file1.jpg", new File(files1))
					.addFile("file2", "file2.jpg", new File(files2))
					.addFile("file3", "file3.jpg", new File(flise3))
					.addParams("key_app", appkey)
					.addParams("signature", key)
					.addParams("timestamp", time)
					.addParams("terminal", "2")
					.addParams("uid",
							MySharedPreference
									.get("userid", "", getApplicationContext()))
					.build().execute(new StringCallback() {
				// Any request or network failure only shows a server-busy toast. The screen stays
				// open, so the user can submit again.
				@Override
				public void onError(Call call, Exception e, int id) {
					Toast.makeText(PublishedActivity.this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
				}

				// Parses the body into ShaidanBean. Status 0 shows a success toast and leaves the
				// screen through onBackPressed, and any other status shows the server's message.
				// Integer.valueOf throws if the status is not a numeric string.
				@Override
				public void onResponse(String response, int id) {
					Gson gson = new Gson();
					System.out.println(response + "64");
					ShaidanBean getmodeBean = gson.fromJson(response, ShaidanBean.class);
					if (Integer.valueOf(getmodeBean.getStatus()) == 0) {
						Toast.makeText(getApplicationContext(), "晒单成功",
								Toast.LENGTH_LONG).show();
						onBackPressed();
					}else{
						Toast.makeText(getApplicationContext(), "" + getmodeBean.getMessage(),
								Toast.LENGTH_LONG).show();
					}
				}
			});
		} else if (!files1.equals("") && !files2.equals("") && flise3.equals("")) {
			// Slots 1 and 2 are filled and slot 3 is empty.
			System.out.println("2");
			OkHttpUtils.post()
					.url(OneshoppHttp.Setimgs)
					.addParams("id", getIntent().getStringExtra("id"))
					.addParams("hid", getIntent().getStringExtra("hid")+"")
					.addParams("content", edstre)
					.addFile("file1", "file1.jpg", new File(files1))
					.addFile("file2", "file2.jpg", new File(files2))
					.addParams("key_app", appkey)
					.addParams("signature", key)
					.addParams("timestamp", time)
					.addParams("terminal", "2")
					.addParams("uid",							MySharedPreference.get("userid", "", getApplicationContext()))
					.build().execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					Toast.makeText(PublishedActivity.this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onResponse(String response, int id) {
					Gson gson=new Gson();
					System.out.println(response + "64");
					ShaidanBean getmodeBean = gson.fromJson(response, ShaidanBean.class);
					if (Integer.valueOf(getmodeBean.getStatus()) == 0) {
						Toast.makeText(getApplicationContext(), "晒单成功",
								Toast.LENGTH_LONG).show();
						onBackPressed();
					}else{
						Toast.makeText(getApplicationContext(), "" + getmodeBean.getMessage(),
								Toast.LENGTH_LONG).show();
					}
				}
			});
		} else if (!files1.equals("") && files2.equals("") && flise3.equals("")) {
			// Only slot 1 is filled.
			System.out.println("3");
			OkHttpUtils.post()
					.url(OneshoppHttp.Setimgs)
					.addParams("id", getIntent().getStringExtra("id"))
					.addParams("hid", getIntent().getStringExtra("hid")+"")
					.addParams("content", edstre)
					.addFile("file1", "file1.jpg", new File(files1))
					.addParams("key_app", appkey)
					.addParams("signature", key)
					.addParams("timestamp", time)
					.addParams("terminal", "2")
					.addParams("uid",							MySharedPreference.get("userid", "", getApplicationContext()))
					.build().execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					Toast.makeText(PublishedActivity.this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onResponse(String response, int id) {
					Gson gson=new Gson();
					System.out.println(response + "64");
					ShaidanBean getmodeBean = gson.fromJson(response, ShaidanBean.class);
					if (Integer.valueOf(getmodeBean.getStatus()) == 0) {
						Toast.makeText(getApplicationContext(), "晒单成功",
								Toast.LENGTH_LONG).show();
						onBackPressed();
					}else{
						Toast.makeText(getApplicationContext(), "" + getmodeBean.getMessage(),
								Toast.LENGTH_LONG).show();
					}
				}
			});
		} else if (!files2.equals("") && files1.equals("") && flise3.equals("")) {
			// Only slot 2 is filled.
			System.out.println("4");
			OkHttpUtils.post()
					.url(OneshoppHttp.Setimgs)
					.addParams("id", getIntent().getStringExtra("id"))
					.addParams("hid", getIntent().getStringExtra("hid")+"")
					.addParams("content", edstre)
					.addFile("file2", "file2.jpg", new File(files2))
					.addParams("key_app", appkey)
					.addParams("signature", key)
					.addParams("timestamp", time)
					.addParams("terminal", "2")
					.addParams("uid",							MySharedPreference.get("userid", "", getApplicationContext()))
					.build().execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					Toast.makeText(PublishedActivity.this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onResponse(String response, int id) {
					Gson gson=new Gson();
					System.out.println(response + "64");
					ShaidanBean getmodeBean = gson.fromJson(response, ShaidanBean.class);
					if (Integer.valueOf(getmodeBean.getStatus()) == 0) {
						Toast.makeText(getApplicationContext(), "晒单成功",
								Toast.LENGTH_LONG).show();
						onBackPressed();
					}else{
						Toast.makeText(getApplicationContext(), "" + getmodeBean.getMessage(),
								Toast.LENGTH_LONG).show();
					}
				}
			});
		} else if (!flise3.equals("") && files2.equals("") && files1.equals("")) {
			// Only slot 3 is filled.
			System.out.println("5");
			OkHttpUtils.post()
					.url(OneshoppHttp.Setimgs)
					.addParams("id", getIntent().getStringExtra("id"))
					.addParams("hid", getIntent().getStringExtra("hid")+"")
					.addParams("content", edstre)
					.addFile("file3", "file3.jpg", new File(flise3))
					.addParams("key_app", appkey)
					.addParams("signature", key)
					.addParams("timestamp", time)
					.addParams("terminal", "2")
					.addParams("uid",							MySharedPreference.get("userid", "", getApplicationContext()))
					.build().execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					Toast.makeText(PublishedActivity.this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onResponse(String response, int id) {
					Gson gson=new Gson();
					System.out.println(response + "64");
					ShaidanBean getmodeBean = gson.fromJson(response, ShaidanBean.class);
					if (Integer.valueOf(getmodeBean.getStatus()) == 0) {
						Toast.makeText(getApplicationContext(), "晒单成功",
								Toast.LENGTH_LONG).show();
						onBackPressed();
					}else{
						Toast.makeText(getApplicationContext(), "" + getmodeBean.getMessage(),
								Toast.LENGTH_LONG).show();
					}
				}
			});
		} else if (!files1.equals("") && files2.equals("") && flise3.equals("")) {
			System.out.println("6");
			OkHttpUtils.post()
					.url(OneshoppHttp.Setimgs)
					.addParams("id", getIntent().getStringExtra("id"))
					.addParams("hid", getIntent().getStringExtra("hid")+"")
					.addParams("content", edstre)
					.addFile("file1", "file1.jpg", new File(files1))
					.addParams("key_app", appkey)
					.addParams("signature", key)
					.addParams("timestamp", time)
					.addParams("terminal", "2")
					.addParams("uid",							MySharedPreference.get("userid", "", getApplicationContext()))
					.build().execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					Toast.makeText(PublishedActivity.this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onResponse(String response, int id) {
					Gson gson = new Gson();
					System.out.println(response + "64");
					ShaidanBean getmodeBean = gson.fromJson(response, ShaidanBean.class);
					if (Integer.valueOf(getmodeBean.getStatus()) == 0) {
						Toast.makeText(getApplicationContext(), "晒单成功",
								Toast.LENGTH_LONG).show();
						onBackPressed();
					}else{
						Toast.makeText(getApplicationContext(), "" + getmodeBean.getMessage(),
								Toast.LENGTH_LONG).show();
					}
				}
			});
		} else if (!files1.equals("") && !flise3.equals("") && files2.equals("")) {
			// Slots 1 and 3 are filled and slot 2 is empty.
			System.out.println("7");
			OkHttpUtils.post()
					.url(OneshoppHttp.Setimgs)
					.addParams("id", getIntent().getStringExtra("id"))
					.addParams("hid", getIntent().getStringExtra("hid")+"")
					.addParams("content", edstre)
					.addFile("file1", "file1.jpg", new File(files1))
					.addFile("file3", "file3.jpg", new File(flise3))
					.addParams("key_app", appkey)
					.addParams("signature", key)
					.addParams("timestamp", time)
					.addParams("terminal", "2")
					.addParams("uid",							MySharedPreference.get("userid", "", getApplicationContext()))
					.build().execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					Toast.makeText(PublishedActivity.this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onResponse(String response, int id) {
					Gson gson=new Gson();
					System.out.println(response + "64");
					ShaidanBean getmodeBean = gson.fromJson(response, ShaidanBean.class);
					if (Integer.valueOf(getmodeBean.getStatus()) == 0) {
						Toast.makeText(getApplicationContext(), "晒单成功",
								Toast.LENGTH_LONG).show();
						onBackPressed();
					}else{
						Toast.makeText(getApplicationContext(), "" + getmodeBean.getMessage(),
								Toast.LENGTH_LONG).show();
					}
				}
			});
		} else if (!files2.equals("") && !flise3.equals("") && files1.equals("")) {
			// Slots 2 and 3 are filled and slot 1 is empty.
			System.out.println("8");
			OkHttpUtils.post()
					.url(OneshoppHttp.Setimgs)
					.addParams("id", getIntent().getStringExtra("id"))
					.addParams("hid", getIntent().getStringExtra("hid")+"")
					.addParams("content", edstre)
					.addFile("file2", "file2.jpg", new File(files2))
					.addFile("file3", "file3.jpg", new File(flise3))
					.addParams("key_app", appkey)
					.addParams("signature", key)
					.addParams("timestamp", time)
					.addParams("terminal", "2")
					.addParams("uid",							MySharedPreference.get("userid", "", getApplicationContext()))
					.build().execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					Toast.makeText(PublishedActivity.this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onResponse(String response, int id) {
					Gson gson=new Gson();
					System.out.println(response + "64");
					ShaidanBean getmodeBean = gson.fromJson(response, ShaidanBean.class);
					if (Integer.valueOf(getmodeBean.getStatus()) == 0) {
						Toast.makeText(getApplicationContext(), "晒单成功",
								Toast.LENGTH_LONG).show();
						onBackPressed();
					}else{
						Toast.makeText(getApplicationContext(), "" + getmodeBean.getMessage(),
								Toast.LENGTH_LONG).show();
					}
				}
			});
		} else {
			// Reached when every slot path is empty.
			Toast.makeText(getApplicationContext(), "请添加你要晒单的图片",
					Toast.LENGTH_LONG).show();
		}
		// execute returns at once and the callbacks run later, so this line runs before any
		// response arrives.
		dismissDialog();
	}
	/**
	 * Opens the photo popup only when a non-empty userid is stored. Without the camera permission
	 * it requests it with request code 1, and this call then does not open the popup, so the slot
	 * has to be tapped again after the permission is granted.
	 */
	public void setshow() {
		String userid = MySharedPreference.get("userid", "", PublishedActivity.this);
		if (!"".equals(userid)) {
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.CAMERA }, 1);
			} else{
				showPopupWindow();	}
		}
	}
	/**
	 * Builds the popup and wires its three buttons on the first call; later calls only show it
	 * again, centred over img. Take starts the camera, get starts the gallery picker and cancel
	 * just closes the popup.
	 */
	private void showPopupWindow() {
		// 创建popupwindow.
		if (pop_pohoto == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.pop_photo,null);
			pop_pohoto = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			view.findViewById(R.id.take).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent i = new Intent( MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes the full photo to the current slot's fixed path, so
					// onActivityResult can find it there without reading the returned Intent.
					i.putExtra( MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filstring.get(page))));
					startActivityForResult(i, PHOTOHRAPH);
					pop_pohoto.dismiss();
				}
			});
			view.findViewById(R.id.get).setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v) {
					// 激活系统图库，选择一张图片
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setType(IMAGE_UNSPECIFIED); // setType("image/*") 可以调用本地相册。setType("video/*") 可以调用本地录像
					startActivityForResult(intent, PHOTOZOOM);// 用户点击了从图库选择，在OnActivityResult方法里接收选择的图片
					pop_pohoto.dismiss();
				}
			});
			view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v) {
					pop_pohoto.dismiss();
				}
			});
		}
		// 显示popupwindow.
		pop_pohoto.showAtLocation(img, Gravity.CENTER, 0, 0);
	}
	/**
	 * Any result code other than NONE goes on to the request-code checks. A camera result starts
	 * the crop on the saved file and shows that file in the slot at once. A gallery result goes to
	 * the crop with the picked Uri. A crop result carries a bitmap, which is saved over the slot's
	 * file and shown.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); // 调此语句进行newActivity返回时的处理
		if(resultCode!=NONE){
			if(requestCode==PHOTOHRAPH){
				// The slot is marked filled from the camera file before the crop returns. If the
				// crop succeeds, its 200 by 200 bitmap then overwrites the same file and replaces
				// the preview.
				startPhotoZoom(Uri.fromFile(new File(filstring.get(page))));
				switch ( page){
					case 0:
						files1=filstring.get(0);
						imgs1.setImageBitmap(btmps(filstring.get(0)));
						Isimg(1,2);
						break;
					case 1:
						files2=filstring.get(1);
						imgs2.setImageBitmap(btmps(filstring.get(1)));
						Isimg(2, 3);
						break;
					case 2:
						flise3=filstring.get(2);
						imgs3.setImageBitmap(btmps(filstring.get(2)));
						Isimg(3, 1);
						break;
				}
			}
			// A camera result may arrive with no Intent because EXTRA_OUTPUT was set, so camera
			// handling comes before this check. Gallery and crop results need data.
			if (data == null)
				return;
			if (requestCode == PHOTOZOOM) {// 读取相册缩放图片
				startPhotoZoom(data.getData());
			}
			if (requestCode == PHOTORESOULT) {// 裁剪后返回的图片
				Bundle extras = data.getExtras();
				if (extras != null) {
					// The crop was started with return-data true, so the bitmap arrives inline
					// under the data extra.
					Bitmap photo = (Bitmap) extras.getParcelable("data");
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					photo.compress(Bitmap.CompressFormat.JPEG, 70, stream);// (0
					// -100)压缩文件
					savePicToSdcard( photo, filstring.get(page));
					// For example, with page 1 this sets files2 to the file2.jpg path, shows the
					// bitmap in imgs2 and calls Isimg(2, 3), which reveals de2 and the third slot.
					switch ( page){
						case 0:
							files1=filstring.get(0);
							imgs1.setImageBitmap(photo);
							Isimg(1,2);
							break;
						case 1:
							files2=filstring.get(1);
							imgs2.setImageBitmap(photo);
							Isimg(2,3 );
							break;
						case 2:
							flise3=filstring.get(2);
							imgs3.setImageBitmap(photo);
							Isimg(3, 1);
							break;
					}
				}
			}
		}
	}
	/**
	 * 请求Gallery程序 调用系统的裁剪功能
	 *
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// Asks the crop activity for a square crop scaled to 200 by 200 pixels and returned
		// inline. The answer comes back under PHOTORESOULT.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTORESOULT);
	}
	// 保存裁剪之后的图片数据
	private String savePicToSdcard(Bitmap bitmap, String filePath) {
		// Writes the bitmap as JPEG at quality 70 and replaces any file at filePath. Returns
		// filePath, or an empty string if opening or writing the file throws. With a null bitmap
		// it writes nothing and returns filePath unchanged.
		if (bitmap != null) {
			File destFile = new File(filePath);
			OutputStream os;
			try {
				os = new FileOutputStream(destFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 70, os);
				os.flush();
				os.close();
			} catch (IOException e) {
				filePath = "";
			}
		}
		return filePath;
	}
	/**
	 * Decodes the file at full size. BitmapFactory.decodeFile returns null when the file is
	 * missing or cannot be decoded, and that null is then passed to setImageBitmap.
	 */
	public Bitmap btmps(String file) {
		return BitmapFactory.decodeFile(file);
	}
	/**
	 * Dispatches by view id. Back closes the screen and submit validates the text. The three slot
	 * taps set page and call setshow. The three delete buttons remove the slot's file, restore the
	 * placeholder, hide themselves, clear the slot path and let Invisb collapse empty containers.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.brek://后退
				onBackPressed();
				break;
			case R.id.tijiao://提交
				if (filstring.size() == 0) {
					Toast.makeText(PublishedActivity.this, "请添加晒单图片！",
							Toast.LENGTH_LONG).show();
				}else if(editText.getText().toString().equals("")){
					Toast.makeText(PublishedActivity.this, "请输入你需要发表内容！",
							Toast.LENGTH_LONG).show();
				}else
					Getinfo(editText.getText().toString());
				break;
			case R.id.imgs1://图片1
				page=0;
				setshow();
				break;
			case R.id.de1:
				// Removing the file at the fixed path lets a later camera or crop result write a
				// fresh file there.
				new File(filstring.get(0)).delete();
				imgs1.setImageResource(R.mipmap.addimg);
				view.setVisibility(View.INVISIBLE);files1="";Invisb();
				break;
			case R.id.img2:
				page=1;
				setshow();
				break;
			case	R.id.de2:
				new File(filstring.get(1)).delete();
				imgs2.setImageResource(R.mipmap.addimg);
				view.setVisibility(View.INVISIBLE);files2="";Invisb();
				break;
			case R.id.img3://图片3
				page=2;
				setshow();
				break;
			case R.id.de3:
				new File(filstring.get(2)).delete();
				imgs3.setImageResource(R.mipmap.addimg);
				view.setVisibility(View.INVISIBLE);flise3="";Invisb();
				break;
		}
	}
	/**
	 * Deletes all three slot files when the screen is destroyed, whether or not they were filled.
	 * File.delete just returns false for a file that does not exist.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (filstring.size() != 0) {
			for (int i = 0; i < filstring.size(); i++) {
				new File(filstring.get(i)).delete();
			}
		}
	}
	/**
	 * Hides slot containers after a delete, based on which paths remain, and only the first
	 * matching branch runs. For example, clearing slot 1 while slots 2 and 3 are empty hides both
	 * rl2 and rl3. Clearing slot 1 while only slot 3 is filled hides rl2 and keeps rl3. Slot 1's
	 * container is never hidden here.
	 */
	public void Invisb(){
		if (files1.equals("")&&files2.equals("")&&flise3.equals("")){
			rl2.setVisibility(View.GONE);rl3.setVisibility(View.GONE);
		}else if(files1.equals("")&&files2.equals("")){
			rl2.setVisibility(View.GONE);
		}else if(files1.equals("")&&flise3.equals("")){
			rl3.setVisibility(View.GONE);
		}else if(files2.equals("")&&flise3.equals("")){
			rl3.setVisibility(View.GONE);
		}
	}
}
