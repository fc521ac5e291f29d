/*
 * The text-input screen: opens with the extra "str" in its field; OK hands the text back to the
 * game as InputOver with the extra "info".
 */
package com.zalneren.zombiewalk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class InputActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input);

		final EditText editText = findViewById(R.id.input_text);
		editText.setText(getIntent().getStringExtra("str"));
		findViewById(R.id.input_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ZombieWalkActivity.InputOver(getIntent().getIntExtra("info", 0), editText.getText().toString());
				finish();
			}
		});
	}
}
