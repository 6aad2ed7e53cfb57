/*
 * Toolbar activity with its app bar closed that shows BluetoothFragment in R.id.container.
 * openActivity puts the mobile number and user id into the intent under "mMobile" and "mUserId".
 * onCreate reads them back under the same keys, and the user id is 0 when absent.
 */
package com.briverex.service.doorlock.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.service.doorlock.R;

public class BluetoothActivity extends BaseToolBarActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		closeAppBar();
		BluetoothFragment fragment = (BluetoothFragment) BluetoothFragment.getInstance(getIntent()
				.getStringExtra("mMobile"), getIntent().getLongExtra(
				"mUserId", 0L));
		addFragmentToActivity(getSupportFragmentManager(), fragment,
				R.id.container);
	}

	@Override
	public String getToolBarTitle() {
		return getString(R.string.bluetoothOpenDoor);
	}

	/**
	 * The extra keys must match the ones read in onCreate, or the fragment gets null and 0.
	 */
	public static void openActivity(Context context, String mobile, long userId) {
		Intent intent = new Intent(context, BluetoothActivity.class);
		intent.putExtra("mMobile", mobile);
		intent.putExtra("mUserId", userId);
		context.startActivity(intent);
	}
}
