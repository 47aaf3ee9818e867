/*
 * Shows a zoomable manual page chosen from the screen that opened it and the saved language, and
 * returns to that screen on back. The caller's simple class name comes from
 * ValuesApp.getActivity_name(). locateImageView maps that name plus the language to one of the
 * manual_<lang>_NN drawables, and both back paths turn the same name into a full class name to
 * start. An empty name is treated as StartActivity in both places.
 */
package es.telnonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import es.telnonia.R;
import es.telnonia.activity.Model.ValuesApp;

public class Manual extends Activity {

	/**
	 * Pannable, zoomable image view from the subsampling-scale-image-view library, filled once in
	 * locateImageView.
	 */
	private SubsamplingScaleImageView imageView;
	ValuesApp valuesApp = new ValuesApp();
	BluetoothSPP bt;
	ImageButton bt_Exit;
	/**
	 * The same preferences file name the other screens use for the saved language.
	 */
	final String Language = "Language_Config";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manual);

		locateImageView();
	}

	private void locateImageView() {
		
		 String Activity_name = valuesApp.getActivity_name();

		imageView = (SubsamplingScaleImageView)findViewById(R.id.image);
		
		//language Previous Config
		SharedPreferences language = getSharedPreferences(Language, MODE_PRIVATE);
		// Defaults to en when no language was saved.
		String value_language = language.getString("language", "en");
		
		bt_Exit = (ImageButton) findViewById(R.id.bt_Exit);
		// Removes the exit button's artwork and makes it non-clickable, so on this screen it shows
		// nothing and ignores taps.
		bt_Exit.setBackgroundResource(0);
		bt_Exit.setClickable(false);
		
		// Page mapping: empty or StartActivity gives page 01, DeviceList 07, HomeActivity 03,
		// TimerActivity 04, the four password screens and LoginActivity 02, ChangNameActivity 06
		// and SelectLanguageActivity 05. A language other than th, en or vi, or an unlisted screen
		// name, sets no image.
		if (TextUtils.isEmpty(Activity_name)) {
			if (value_language.equals("th")) {
				imageView.setImage(ImageSource.resource(R.drawable.manual_th_01));

			} else if (value_language.equals("en")) {
				imageView.setImage(ImageSource.resource(R.drawable.manual_en_01));
				
			} else if (value_language.equals("vi")) {
				imageView.setImage(ImageSource.resource(R.drawable.manual_vi_01));
			}
		
			}else {
			
					if (Activity_name.equals("StartActivity")) {
						
						if (value_language.equals("th")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_th_01));

						} else if (value_language.equals("en")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_en_01));
							
						} else if (value_language.equals("vi")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_vi_01));
						}

					} else if (Activity_name.equals("DeviceList")) {
						
						if (value_language.equals("th")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_th_07));

						} else if (value_language.equals("en")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_en_07));
							
						} else if (value_language.equals("vi")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_vi_07));
						}
						
					} else if (Activity_name.equals("HomeActivity")) {
						
						if (value_language.equals("th")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_th_03));

						} else if (value_language.equals("en")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_en_03));
							
						} else if (value_language.equals("vi")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_vi_03));
						}
						
					} else if (Activity_name.equals("TimerActivity")) {
						
						if (value_language.equals("th")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_th_04));

						} else if (value_language.equals("en")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_en_04));
							
						} else if (value_language.equals("vi")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_vi_04));
						}
						
					} else if (Activity_name.equals("PasswordActivity") || Activity_name.equals("PasswordCancelActivity")
							|| Activity_name.equals("PasswordChangActivity") || Activity_name.equals("PasswordCreateActivity")
							|| Activity_name.equals("LoginActivity")) {
						
						if (value_language.equals("th")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_th_02));

						} else if (value_language.equals("en")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_en_02));
							
						} else if (value_language.equals("vi")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_vi_02));
						}
						
					} else if (Activity_name.equals("ChangNameActivity")) {
						
						if (value_language.equals("th")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_th_06));

						} else if (value_language.equals("en")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_en_06));
							
						} else if (value_language.equals("vi")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_vi_06));
						}
						
					} else if (Activity_name.equals("SelectLanguageActivity")) {
						
						if (value_language.equals("th")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_th_05));

						} else if (value_language.equals("en")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_en_05));
							
						} else if (value_language.equals("vi")) {
							imageView.setImage(ImageSource.resource(R.drawable.manual_vi_05));
						}
						
					}
			
		  }
	}

	
	////////////////////////////// Exit /////////////////////////////

	public void onClick_Exit(View view)
	{
		// Builds a BluetoothSPP on the application context and calls disconnect on it before the
		// process ends.
		bt = new BluetoothSPP(getApplicationContext()); //Initializing
		bt.disconnect();
		overridePendingTransition(0,0);

		// Ends the whole process with status 0 rather than just this activity.
		System.exit(0);
		finish();
	}
	
	//////////////////////// Back /////////////////////
		public void onClick_Back(View view)
		{
			// Rebuilds the caller's full class name, for example TimerActivity becomes
			// <package>.activity.TimerActivity. The stored name must match a class in that
			// subpackage for startActivity to find it.
			String Activity_back = getPackageName() + ".activity." + valuesApp.getActivity_name();
			
			 String back = valuesApp.getActivity_name();
			
			// An empty name falls back to StartActivity, the same default locateImageView uses for
			// page 01.
			if (TextUtils.isEmpty(back)) {
				Activity_back = getPackageName() + ".activity.StartActivity";
			}
			
			Intent intent = new Intent();
		    // setClassName with a string lets the target be chosen at run time from the stored
		    // name.
		    intent.setClassName(this, Activity_back);
		    startActivity(intent);
		    finish();
		}
	
	@Override
	public void onBackPressed() {
		
		// Same routing as onClick_Back, so the system back key and the on-screen back button lead
		// to the same screen.
		String Activity_back = getPackageName() + ".activity." + valuesApp.getActivity_name();
		
		 String back = valuesApp.getActivity_name();
		
		if (TextUtils.isEmpty(back)) {
			Activity_back = getPackageName() + ".activity.StartActivity";
		}
		
		Intent intent = new Intent();
	    intent.setClassName(this, Activity_back);
	    startActivity(intent);
	    finish();

}
}
