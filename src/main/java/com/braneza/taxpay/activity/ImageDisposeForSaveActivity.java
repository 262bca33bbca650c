/*
 * Captures a photo with the system camera straight into a file on external storage, then shrinks,
 * rotates and recompresses it off the main thread and returns its path to the caller. init runs
 * from onCreate, builds the target path from the USER_NAME extra and starts the camera.
 * onActivityResult starts DisposeImgTask once the capture succeeded and the file exists, or closes
 * the screen on cancel. The task overwrites that same file with the processed JPEG, and saveImage
 * then hands the path back under "picPath" with RESULT_OK. The fileName field links these steps,
 * and the bitmap field is shared with onDestroy for recycling.
 */
package com.braneza.taxpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.taxpay.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageDisposeForSaveActivity extends BaseActivity {

	private static final int CAMARARESULT = 0;

	private ImageView back;
	private ImageView send;
	private TextView declareText;
	private ImageView showPic;
	private ProgressBar progressBar;
	private String picPath; // 图片路径
	private Bitmap bitmap;

	private String user_name;

	private String code;

	private String fileName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_for_image_save);
		back = (ImageView) findViewById(R.id.ic_back);
		send = (ImageView) findViewById(R.id.send);
		showPic = (ImageView) findViewById(R.id.showPic);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		declareText = (TextView) findViewById(R.id.declareText);
		back.setOnClickListener(clickListener);
		send.setOnClickListener(clickListener);
		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Processing starts only on an OK reply to the camera request with the file actually on
		// disk; a cancel closes the screen, and any other result leaves it open.
		if (resultCode == Activity.RESULT_OK && requestCode == CAMARARESULT) {
			if (null != fileName) {
				File file = new File(fileName);
				if (file.exists()) {
					disposeImage();
				}
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			finish();
		}
	}

	private void disposeImage() {
		DisposeImgTask task = new DisposeImgTask();
		task.execute();
	}

	public class DisposeImgTask extends AsyncTask<Void, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(Void... params) {
			// 加载缩略图
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// A sample size of 2 decodes at half the width and half the height, so a 4000x3000
			// photo loads as 2000x1500.
			opt.inSampleSize = 2;
			bitmap = BitmapFactory.decodeFile(fileName, opt);
			// 若图片为竖拍，图片路径不变，只更改图片的旋转角度
			int degree = readPictureDegree(fileName);
			bitmap = rotaingImageView(degree, bitmap);
			// 图片处理完成，删除拍摄后的图片
			File file = new File(fileName);
			// The compressed result is written back to the same path that was just cleared, so the
			// path returned later points at the processed image; continuing the example, a photo
			// turned 90 degrees becomes 1500x2000 and is saved at 1200x1600.
			if (file.exists())
				file.delete();
			// 将图片压缩
			return compressBmpToFile(bitmap, file) ? bitmap : null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// A null result means the image could not be written: the screen then closes with no
			// result, as a cancelled capture does.
			if (result == null) {
				finish();
				return;
			}
			Toast.makeText(getApplicationContext(), "图片处理完成", Toast.LENGTH_LONG).show();
			saveImage();
		}
	}

	SendListener sendImpl = new SendListener() {
		@Override
		public void send() {
		}
	};

	private void init() {
		this.setSendService(sendImpl);
		Bundle b = getIntent().getExtras();
		if (null != b) {
			user_name = b.getString("USER_NAME");
		}
		// With USER_NAME "abc" this gives <external storage>/Mit-a-wq/picture/abc.jpg, with a code
		// subfolder added when code is set.
		fileName = getFilePath(user_name + ".jpg");

		File imageFile = new File(fileName);
		Uri imageUri = Uri.fromFile(imageFile);
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the full image to this file instead of returning it
		// in the result intent, which is why onActivityResult checks the file rather than the
		// data.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(cameraIntent, CAMARARESULT);
	}

	OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ic_back:
				backToSurvey();
				break;
			case R.id.send:
				saveImage();
				break;
			}
			// Every click closes the screen after the switch. The back icon leaves without a
			// result, while the send icon keeps the result that saveImage set.
			finish();
		}
	};

	private void backToSurvey() {
		if (null != fileName) {
			File file = new File(fileName);
			file.deleteOnExit();
		}
	}

	private void saveImage() {
		Intent intent = new Intent();
		intent.putExtra("picPath", fileName);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	private String getFilePath(String fileName) {
		String fliePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		// Only names ending in .jpg, .png or .bmp get a storage path, and the directory is created
		// when it is missing; any other name returns a fixed message string instead of a path.
		if (fileName.toLowerCase().endsWith(".jpg")
				|| fileName.toLowerCase().endsWith(".png")
				|| fileName.toLowerCase().endsWith(".bmp")) {
			fliePath = fliePath + "/" + "Mit-a-wq" + "/" + "picture";
			if (null != code && 0 != code.length()) {
				fliePath += "/" + code;
			}
			File dir = new File(fliePath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			fliePath = fliePath + "/" + fileName;
		} else {
			fliePath = "获取图片路径出错";
		}
		return fliePath;
	}

	public interface SendListener {
		void send();
	}

	public void setSendService(SendListener service) {

	}

	/**
	 * 将图片按照某个角度进行旋转
	 * 
	 * @param angle
	 *            旋转角度
	 * @param bitmap
	 *            需要旋转的图片
	 * @return 旋转后的图片
	 */
	public Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 创建旋转后图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
		// 将原图片回收
		if (resizedBitmap != bitmap) {
			// createBitmap can return the source itself when the matrix changes nothing, as with
			// angle 0, so the source is recycled only when a new bitmap was made.
			bitmap.recycle();
			System.gc();
		}
		return resizedBitmap;
	}

	/**
	 * 读取图片属性：旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return degree旋转的角度
	 */
	public int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three plain rotation tags map to an angle; a missing tag, a normal or
			// mirrored tag, or a read error all give 0, meaning no turn.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 将图片缩小并压缩保存到指定的文件
	 * 
	 * @param bmp
	 *            需要压缩的图片
	 * @param file
	 *            保存的文件路径
	 * @return whether the file was written
	 */
	public boolean compressBmpToFile(Bitmap bmp, File file) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		// 创建缩小后图片
		int x = (int) (width * 0.8);
		int y = (int) (height * 0.8);
		// Each side is scaled to 80 percent and the result is encoded as JPEG at quality 80, so a
		// 2000x1500 bitmap is written as 1600x1200.
		Bitmap resizedBitmap = Bitmap.createScaledBitmap(bmp, x, y, true);
		// 将压缩的图片片保存到指定path
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 80;
		resizedBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		try (FileOutputStream fos = new FileOutputStream(file)) {
			fos.write(baos.toByteArray());
			fos.flush();
			// Returns true only after the bytes are written and flushed; an exception while
			// opening or writing gives false, which makes onPostExecute close without a result.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (null != resizedBitmap) {
				// The scaled copy is recycled unless createScaledBitmap returned the input itself,
				// which stays referenced by the bitmap field.
				if (resizedBitmap != bmp) {
					resizedBitmap.recycle();
					System.gc();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != bitmap && !bitmap.isRecycled()) {
			bitmap.recycle();
			System.gc();
		}
	}
}
