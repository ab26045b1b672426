/*
 * Lets the user pick the image stored for the JokeCall screen from one of three sources: another
 * activity, a gallery pick followed by a square crop, or a camera capture. ClickButtonAction
 * launches each source with its own request code, and onActivityResult dispatches on that code,
 * chaining a gallery pick into startZoom before anything is saved. A returned bitmap is written by
 * saveFile to icon_key.png at the external storage root, and its absolute path is kept under
 * "icon_key" in the "ring_key" preferences, which the recorder and music screens also use.
 */
package com.calmezo.hotgirl.prank;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.calmezo.hotgirl.service.ActivityService;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class PictureActivity extends AppCompatActivity {
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; the three
	 * values only need to differ from one another.
	 */
	private static final int ALBUM_SELECTION_TYPE = 100;
	private static final int ZOOM_TYPE = 200;
	private static final int PICTURE_TYPE = 300;
	private static final String pic_save_path = "jake";
	private Button appIconButton;
	private Button albumIconButton;
	private Button picIconButton;
	private SharedPreferences sp;
	private SharedPreferences.Editor spe;
	/**
	 * External storage root; the icon is written directly into it, not into a subfolder.
	 */
	private File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture);
		ActivityService.getInstance().addActivityToList(PictureActivity.this);

		sp = getSharedPreferences("ring_key", Context.MODE_PRIVATE );
		spe = sp.edit();
		file = Environment.getExternalStorageDirectory();

		appIconButton = (Button) findViewById(R.id.takeAppIcon);
		albumIconButton = (Button) findViewById(R.id.takeAlIcon);
		picIconButton = (Button) findViewById(R.id.takePicIcon);

		appIconButton.setOnClickListener( new ClickButtonAction( R.id.takeAppIcon ) );
		albumIconButton.setOnClickListener( new ClickButtonAction( R.id.takeAlIcon ) );
		picIconButton.setOnClickListener( new ClickButtonAction( R.id.takePicIcon ) );

	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent intent ) {
		// Both save branches use the same name, so every new image replaces the previous
		// icon_key.png and only one custom icon exists at a time.
		String path = file.getPath();
		String picName = "icon_key.png";
		switch ( requestCode ) {
		case ALBUM_SELECTION_TYPE:
			// A cancelled pick can deliver a null intent or no data; then nothing happens and the
			// user stays on this screen.
			if ( intent != null ) {
				// 获得图片的uri
				Uri uri = intent.getData();
				// 裁剪图片
				if ( uri != null )
					startZoom( uri );
			}
			break;
		case ZOOM_TYPE:
			if ( intent != null ) {
				// The crop returns its bitmap inline under "data" because startZoom set
				// return-data.
				final Bitmap bitmap = intent.getParcelableExtra( "data" );
				final BitmapDrawable pictureDrawable = new BitmapDrawable( bitmap );
				File outfile = new File( path, picName );
				// PNG is lossless, so the quality value 80 has no effect on the output.
				// commit() writes synchronously, so JokeCall sees the new path as soon as it
				// starts. The path is stored only when the file was written.
				if ( saveFile( bitmap, outfile, 80 ) )
					spe.putString( "icon_key", outfile.getAbsolutePath() ).commit();
				Intent intent1 = new Intent(PictureActivity.this,JokeCall.class);
				/*
				 * 直接启动原来的Activity （在后台）
				 */
				intent1.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
				startActivity(intent1);

			}
			break;
		// With no output URI set, the camera returns its picture as a small bitmap under "data".
		case PICTURE_TYPE:
			if ( intent != null ) {
				final Uri uri = intent.getData();

				Bitmap bitmap = intent.getParcelableExtra( "data" );

				// Without a bitmap nothing is saved and the user stays here.
				if ( bitmap != null ) {
					File outfile = new File( path, picName );
					if ( saveFile( bitmap, outfile, 10 ) )
						spe.putString( "icon_key", outfile.getAbsolutePath() ).commit();

					Intent intent1 = new Intent(PictureActivity.this,JokeCall.class);
					/*
					 * 直接启动原来的Activity （在后台）
					 */
					intent1.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
					startActivity(intent1);
				}
			}
			break;
		}

	}

	/**
	 * Sends the picked image to a crop activity, asking for a 1:1 selection scaled to 250x250 and
	 * returned as a bitmap; the answer arrives in onActivityResult under ZOOM_TYPE.
	 */
	private void startZoom( Uri uri ) {
		Intent intent = new Intent();
		intent.setAction( "com.android.camera.action.CROP" );
		intent.setDataAndType( uri, "image/*" );
		intent.putExtra( "crop", true );
		intent.putExtra( "aspectX", 1 ); //裁剪比例
		intent.putExtra( "aspectY", 1 );
		intent.putExtra( "outputX", 250 ); //最终画像大小选择
		intent.putExtra("outputY", 250);
		intent.putExtra( "return-data", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true); 
		startActivityForResult( intent, ZOOM_TYPE );
	}

	/**
	 * Writes the bitmap as PNG over outfile and returns whether it was written. Without a bitmap,
	 * for example when the crop returns none, the previous file stays.
	 */
	@SuppressWarnings("resource")
	private boolean saveFile( Bitmap pictureBitmap, File outfile,int comValue ) {
		// Starts false, so a null bitmap or file returns false without touching the disk.
		boolean saved = false;
		if ( outfile != null && pictureBitmap != null ) {
			// The stream below opens in append mode, so deleting the old file first is what keeps
			// new bytes from landing after the old image.
			if ( outfile.exists() )
				outfile.delete();
			ByteArrayOutputStream baos = null;
			FileOutputStream out = null;
			BufferedOutputStream bos = null;
			try {
				baos = new ByteArrayOutputStream();
				// Encoding goes to memory first; if compress fails, the buffer is still written
				// but false comes back, so the caller leaves the stored path alone.
				saved = pictureBitmap.compress(Bitmap.CompressFormat.PNG, comValue, baos );
				byte[] b = baos.toByteArray();

				out = new FileOutputStream( outfile, true);
				bos = new BufferedOutputStream( out );
				bos.write( b );
				bos.flush();
			} catch ( Exception e ) {
				// Any write failure also reports false, keeping the earlier stored path.
				saved = false;
				e.printStackTrace();
			} finally {
				try {
					if (baos != null )
						baos.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				// Each close has its own try so one failure does not skip the rest; closing bos
				// also closes out, and the later out.close() covers the case where bos was never
				// created.
				try {
					if (bos != null )
						bos.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				try {
					if (out != null )
						out.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				Intent intent1 = new Intent(PictureActivity.this,JokeCall.class);
				startActivity(intent1);
			}
		}
		return saved;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * One listener class serves all three buttons, choosing its action from the id given at
	 * construction rather than from the clicked view.
	 */
	private class ClickButtonAction implements View.OnClickListener {
		private int buttonId;
		public ClickButtonAction( int buttonId ) {
			this.buttonId = buttonId;
		}

		@Override
		public void onClick( View v ) {

			if ( buttonId ==  R.id.takeAppIcon ) {
				// No result is requested here, so nothing this activity does in onActivityResult
				// applies to this choice.
				Intent intent = new Intent(PictureActivity.this,IconViewActivity.class);
				startActivity(intent);
			}else if ( buttonId ==  R.id.takeAlIcon ) {

				Intent intent = new Intent();
				intent.setType( "image/*" );
				intent.setAction( Intent.ACTION_PICK );
				// The picked image's URI comes back under ALBUM_SELECTION_TYPE and is then sent to
				// the crop step.
				startActivityForResult( intent, ALBUM_SELECTION_TYPE );
			}else if ( buttonId ==  R.id.takePicIcon ) {
				Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
				intent.putExtra("return-data", true); 
				startActivityForResult( intent, PICTURE_TYPE );
			}
		}

	}
}
