/*
 * Computes a value from one score and a level from 1 to 10, and shows it in a dialog on one of
 * three tab screens. onCreate sets up three things: the tab buttons, which start a sibling
 * activity and finish this one; the level spinner; and the calculate handler. The handler checks
 * the score text and reports the first problem in a dialog, refocusing the field. Otherwise it
 * parses the score and level, passes them to calcJ, and shows the rounded result, with word order
 * chosen from the device language. onKeyDown intercepts Back to confirm before finishing.
 */
package com.selrerix.jucalc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import java.util.Locale;

public class Tab1 extends ActionBarActivity {
    
    /**
     * The score is mapped by band to a step value tmp1, which is then combined with the level.
     * Every division in the band branches has int operands, so tmp1 holds the truncated quotient.
     * For example, 960000 gives 190000 / 30000 = 6, not 6.33.
     */
    public double calcJ(int scoreVal1, int lvVal1) {
        double tmp1;
        if(scoreVal1 < 700000) {
            // For non-negative scores below 700000 the int division yields 0, so the final result
            // is 0.0 at any level.
            tmp1 = scoreVal1 / 700000;
        }
        else if (scoreVal1 < 950000) {
            // Each band starts where the previous one ends, so tmp1 steps up: 700000 gives 50000 /
            // 50000 = 1, 900000 gives 5, and 949999 still gives 5.
            tmp1 = (scoreVal1 - 650000) / 50000;
        }
        else if (scoreVal1 < 980000) {
            // Every score in this band gives tmp1 6: 950000 gives 180000 / 30000 = 6, and 979999
            // gives 209999 / 30000 = 6.
            tmp1 = (scoreVal1 - 770000) / 30000;
        }
        else {
            // This band has no upper bound here; the click handler rejects scores above 1000000,
            // which caps tmp1 at 160000 / 20000 = 8. 980000 gives 7.
            tmp1 = (scoreVal1 - 840000) / 20000;
        }
        // Example: score 900000 (tmp1 5) at level 1 gives (1.0 + 0) * 5 / 8 = 0.625. Score 1000000
        // (tmp1 8) at level 10 gives (1.6 + 9) * 8 / 8 = 10.6.
        double tmp2 = (tmp1 / 5.0 + (lvVal1 - 1)) * tmp1 / 8.0;
        // The value is rounded to two decimals by scaling by 100 and using Math.round, which
        // rounds halves up: 0.625 becomes 62.5, then 63, then 0.63.
        return Math.round(tmp2 * 100.0) / 100.0;
    }
    
    /**
     * Returning true for Back consumes the key, so the activity stays open while the dialog is up.
     * Only the positive button finishes it; the negative button has no listener and just closes
     * the dialog. The four strings are loaded on every key press, whatever the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        
        String quitTitle = getResources().getString(R.string.quit_title);
        String quitRequest = getResources().getString(R.string.quit);
        String quitYes = getResources().getString(R.string.oo);
        String quitNo = getResources().getString(R.string.nono);
        
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this).setTitle(quitTitle)
                                         .setMessage(quitRequest)
                                         .setPositiveButton(quitYes, new DialogInterface.OnClickListener() {
                                             public void onClick(DialogInterface dialog, int which) {
                                                 // 프로그램에서 완전 종료한다.
                                                 finish();
                                             }
                                         })
                                         .setNegativeButton(quitNo, null)
                                         .show();
        }
        else {
            // Every key other than Back gets the default handling, and its result is returned
            // unchanged.
            result = super.onKeyDown(keyCode, event);
        }
        
        return result;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab1);
        
        // Action Bar Hide
        getSupportActionBar().hide();
        
        // 폰트 정의
        final Typeface saucer = Typeface.createFromAsset(getAssets(), "fonts/saucer_font.ttf");
        
        // 탭 1 버튼
        Button tab1_btn = (Button) findViewById(R.id.tab111);
        // This tab's own button gets the font but no click listener, so pressing it does nothing.
        tab1_btn.setTypeface(saucer);
        
        // 탭 2 버튼
        Button tab2_btn = (Button) findViewById(R.id.tab211);
        tab2_btn.setTypeface(saucer);
        // Each tab button starts the other activity and then finishes this one, so this screen is
        // not left beneath the new one on the back stack.
        tab2_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Tab1.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
         
        // 탭 3 버튼
        Button tab3_btn = (Button) findViewById(R.id.tab311);
        tab3_btn.setTypeface(saucer);
        tab3_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Tab1.this, Tab3.class);
                startActivity(intent);
                finish();
            }
        });
        
        // ScrollView Fading Off
        ScrollView scrollview = (ScrollView) findViewById(R.id.scrollview111);
        scrollview.setScrollbarFadingEnabled(false);
        
        // 레벨 리스트 변수
        String[] numbers = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
        
        // 레벨 스피너
        Spinner spinner1 = (Spinner) findViewById(R.id.spinnner111);
        // The spinner items are the strings 1 to 10. The click handler turns the selected item
        // back into the level with Integer.parseInt, so these entries must stay numeric.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, numbers);
        spinner1.setAdapter(adapter); 
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Index 0 preselects level 1.
        spinner1.setSelection(0);
        
        // 계산 버튼
        Button calculate = (Button) findViewById(R.id.calculate_1);
        calculate.setTypeface(saucer);
        // Each click builds a fresh dialog builder and reads the score text again. Exactly one
        // branch of the chain runs, so a click shows at most one dialog.
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 메시지 창 정의
                AlertDialog.Builder alert = new AlertDialog.Builder(Tab1.this);
                
                String ok = getResources().getString(R.string.ok);
                String warning01 = getResources().getString(R.string.warning01);
                String warning02 = getResources().getString(R.string.warning02);
                String warning03 = getResources().getString(R.string.warning03);
                String jap_no = getResources().getString(R.string.no);
                String yourlv = getResources().getString(R.string.yourlv);
                String yourscore = getResources().getString(R.string.yourscore);
                
                // EditText
                final EditText score1 = (EditText)findViewById(R.id.editText111);
                
                // 현재 앱 언어
                final String lang = Locale.getDefault().getLanguage();
                
                // 자동 키보드 on off
                final InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                
                // The empty check must run before the range check, because Double.parseDouble throws
                // on an empty string. Only one problem is reported per click.
                if (score1.getText().toString().equals("")) {
                    alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    
                    // Korean and Japanese messages put the field name before the warning; other
                    // languages put the warning first and end with a period.
                    if ( (lang.equals("ko")) || (lang.equals("ja")) ) {
                        alert.setMessage(yourscore + warning01);
                    }
                    else {
                        alert.setMessage(warning01 + " " + yourscore + ".");
                    }
                    alert.show();
                    score1.requestFocus();
                    // Focus returns to the score field and the soft keyboard is requested for it,
                    // so the entry can be corrected.
                    imm.showSoftInput(score1, InputMethodManager.SHOW_IMPLICIT);
                }
                else if (Double.parseDouble(score1.getText().toString()) > 1000000) {
                    // Only scores strictly above 1000000 are rejected; exactly 1000000 passes, and
                    // calcJ turns it into tmp1 8.
                    alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    
                    if (lang.equals("ko")) {
                        alert.setMessage(warning02 + " " + yourscore + warning03);
                    }
                    else if (lang.equals("ja")) {
                        // Japanese inserts the R.string.no text between the field name and
                        // warning03; Korean joins them with a space instead.
                        alert.setMessage(warning02 + yourscore + jap_no + warning03);
                    }
                    else {
                        alert.setMessage(warning02 + " " + yourscore + ".");
                    }
                    alert.show();
                    score1.requestFocus();
                    imm.showSoftInput(score1, InputMethodManager.SHOW_IMPLICIT);
                }
                else {
                    // 각 정의에 변수에 대입
                    int scoreVal1 = Integer.parseInt(score1.getText().toString());
                    // The level comes from the selected spinner string, so it is always between 1
                    // and 10.
                    int lvVal1 = Integer.parseInt(spinner1.getSelectedItem().toString());
                    
                    // 레이팅 계산하기 위해 메소드 호출
                    double resultVal1 = calcJ(scoreVal1, lvVal1);
                    
                    alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    
                    if (lang.equals("ko")) {
                        // Korean places the value between R.string.announce and R.string.desu with
                        // spaces. Japanese joins the same three parts without spaces. Other
                        // languages append the value after announce only.
                        alert.setMessage(getResources().getString(R.string.announce) + " " + String.valueOf(resultVal1) + " " + getResources().getString(R.string.desu));
                    }
                    else if (lang.equals("ja")) {
                        alert.setMessage(getResources().getString(R.string.announce) + String.valueOf(resultVal1) + getResources().getString(R.string.desu));
                    }
                    else {
                        alert.setMessage(getResources().getString(R.string.announce) + " " + String.valueOf(resultVal1));
                    }
                    alert.show();
                }
            }
        });
    }
}
