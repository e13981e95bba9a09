/*
 * Computes a value over five score and level pairs, starting from an entered base value, and shows
 * the final figure in a dialog on the third tab screen. onCreate sets up the tab buttons, five
 * level spinners sharing one adapter, and the calculate handler. The handler validates the base
 * field and the five score fields in a fixed order and reports only the first problem. When all
 * checks pass, each pair goes through calcJ. The five results are then folded into the base one
 * after another with calcR, each step taking the previous step's output. Back asks for
 * confirmation before finishing.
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

public class Tab3 extends ActionBarActivity {

    /**
     * Each score is mapped by band to an int quotient tmp1, which is combined with the level and
     * rounded to two decimals. For example, 985000 gives 145000 / 20000 = 7.
     */
    public double calcJ(int scoreVal1, int lvVal1) {
        double tmp1;
        if(scoreVal1 < 700000) {
            // For non-negative scores below 700000 the int division yields 0, making this pair's
            // result 0.0 at any level.
            tmp1 = scoreVal1 / 700000;
        }
        else if (scoreVal1 < 950000) {
            // Because of the int division this band yields 1 to 5: 700000 gives 1, 949999 gives 5.
            tmp1 = (scoreVal1 - 650000) / 50000;
        }
        else if (scoreVal1 < 980000) {
            // All scores from 950000 to 979999 share tmp1 6 because the quotient is truncated.
            tmp1 = (scoreVal1 - 770000) / 30000;
        }
        else {
            // The handler caps scores at 1000000, so this band yields 7 or 8.
            tmp1 = (scoreVal1 - 840000) / 20000;
        }
        // Example: score 985000 (tmp1 7) at level 10 gives (1.4 + 9) * 7 / 8 = 9.1, and the
        // rounding below keeps 9.1.
        double tmp2 = (tmp1 / 5.0 + (lvVal1 - 1)) * tmp1 / 8.0;
        return Math.round(tmp2 * 100.0) / 100.0;
    }
    
    /**
     * calcR moves the running value lv toward the new value jb. It moves down by 2% of the gap
     * when lv is above jb, otherwise up by 20% of the gap, and rounds to two decimals. Example: lv
     * 5.0 and jb 9.1 give 5.0 + 4.1 * 0.2 = 5.82; lv 6.0 and jb 5.0 give 6.0 - 1.0 * 0.02 = 5.98.
     */
    public double calcR(double lv, double jb, int score, int lvVal) {
        double resultVal1;
        // A score of 980000 or more below level 10 leaves the value unchanged
        if ( (score >= 980000) && (lvVal != 10) ) {
            // This branch returns lv unrounded, even when jb is higher. At level 10 the skip never
            // applies, so top scores still move the value.
            resultVal1 = lv;
        }
        else {
            if (lv > jb) {
                // When lv is above jb it drops by only 2% of the gap, so a lower result pulls the
                // value down slowly.
                resultVal1 = Math.round( (lv - (lv - jb) * 0.02) * 100.0) / 100.0;
            }
            else {
                // Equal values land here too: the gap is 0, so lv comes back rounded to two
                // decimals.
                resultVal1 = Math.round( (lv + (jb - lv) * 0.2) * 100.0) / 100.0;
            }
        }
        return resultVal1;
    }
    
    /**
     * Back is consumed by returning true, and a confirm dialog is shown. Only its positive button
     * calls finish; the negative button only closes the dialog. Other keys fall through to the
     * superclass.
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
            result = super.onKeyDown(keyCode, event);
        }
        
        return result;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab3);
        
        // Action Bar Hide
        getSupportActionBar().hide();
        
        // 폰트 정의
        final Typeface saucer = Typeface.createFromAsset(getAssets(), "fonts/saucer_font.ttf");
        
        // 탭 1 버튼
        Button tab1_btn = (Button) findViewById(R.id.tab11);
        tab1_btn.setTypeface(saucer);
        // Tab buttons start the target activity and then finish this one, so this screen is not
        // kept beneath the new one.
        tab1_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Tab3.this, Tab1.class);
                startActivity(intent);
                finish();
            }
        });
         
        // 탭 2 버튼
        Button tab2_btn = (Button) findViewById(R.id.tab21);
        tab2_btn.setTypeface(saucer);
        tab2_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Tab3.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        
        // 탭 3 버튼
        Button tab3_btn = (Button) findViewById(R.id.tab31);
        // This tab's own button gets the font only and has no listener.
        tab3_btn.setTypeface(saucer);
        
        // ScrollView Fading Off
        ScrollView scrollview = (ScrollView) findViewById(R.id.scrollview11);
        scrollview.setScrollbarFadingEnabled(false);
        
        // 리스트 변수
        String[] numbers = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
        
        // 레벨 스피너
        Spinner spinner1 = (Spinner) findViewById(R.id.spinnner11);
        Spinner spinner2 = (Spinner) findViewById(R.id.spinnner21);
        Spinner spinner3 = (Spinner) findViewById(R.id.spinnner31);
        Spinner spinner4 = (Spinner) findViewById(R.id.spinnner41);
        Spinner spinner5 = (Spinner) findViewById(R.id.spinnner51);
        
        // 스피너 어댑터
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, numbers);
        // One adapter backs all five spinners, each holding the strings 1 to 10 that the handler
        // parses back into levels. The drop-down layout is set on the shared adapter, so it covers
        // all five.
        spinner1.setAdapter(adapter); 
        spinner2.setAdapter(adapter); 
        spinner3.setAdapter(adapter);
        spinner4.setAdapter(adapter);
        spinner5.setAdapter(adapter);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        // 스피너 초기값
        spinner1.setSelection(0);
        // Index 0 starts every spinner at level 1.
        spinner2.setSelection(0);
        spinner3.setSelection(0);
        spinner4.setSelection(0);
        spinner5.setSelection(0);
        
        // 계산 버튼
        Button calculate = (Button) findViewById(R.id.calculate_5);
        calculate.setTypeface(saucer);
        // Each click rebuilds the dialog and reads all six fields. The else-if chain stops at the
        // first failing check. The order is: the base field for emptiness, then scores 1 to 5 for
        // emptiness, then the base range, then each score's range.
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 메시지 창 정의
                AlertDialog.Builder alert = new AlertDialog.Builder(Tab3.this);
                
                String ok = getResources().getString(R.string.ok);
                String warning01 = getResources().getString(R.string.warning01);
                String warning02 = getResources().getString(R.string.warning02);
                String warning03 = getResources().getString(R.string.warning03);
                String yourlv = getResources().getString(R.string.yourlv);
                String yourscore = getResources().getString(R.string.yourscore);
                // jap_no appears only in the Japanese range-check messages.
                String jap_no = getResources().getString(R.string.no);
                
                final EditText score1 = (EditText)findViewById(R.id.editText11);
                final EditText score2 = (EditText)findViewById(R.id.editText21);
                final EditText score3 = (EditText)findViewById(R.id.editText31);
                final EditText score4 = (EditText)findViewById(R.id.editText41);
                final EditText score5 = (EditText)findViewById(R.id.editText51);
                // orig_lv holds the base value that the five calcR steps start from. It is parsed
                // as a double, while the scores are parsed as int.
                final EditText orig_lv = (EditText)findViewById(R.id.orig_lv1);
                // jubility_string is used as the field name in every message about orig_lv.
                String jubility_string = getResources().getString(R.string.jubility);
                
                // 현재 앱 언어
                final String lang = Locale.getDefault().getLanguage();
                
                // 자동 키보드 on off
                final InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                
                // A lone "." is rejected along with empty text because Double.parseDouble throws
                // on both, and later checks parse this field.
                if (orig_lv.getText().toString().equals("") || orig_lv.getText().toString().equals(".")) {
                    alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    
                    if ( (lang.equals("ko")) || (lang.equals("ja")) ) {
                        // Korean and Japanese put the field name first; other languages put the
                        // warning first and end with a period.
                        alert.setMessage(jubility_string + warning01);
                    }
                    else {
                        alert.setMessage(warning01 + " " + jubility_string + ".");
                    }
                    alert.show();
                    orig_lv.requestFocus();
                    imm.showSoftInput(orig_lv, InputMethodManager.SHOW_IMPLICIT);
                }
                else if (score1.getText().toString().equals("")) {
                    alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    
                    if ( (lang.equals("ko")) || (lang.equals("ja")) ) {
                        // The number in parentheses tells the user which of the five score fields
                        // is empty.
                        alert.setMessage(yourscore + warning01 + " (1)");
                    }
                    else {
                        alert.setMessage(warning01 + " " + yourscore + " (1).");
                    }
                    alert.show();
                    score1.requestFocus();
                    // Focus and the soft keyboard go to the field that failed, here score 1.
                    imm.showSoftInput(score1, InputMethodManager.SHOW_IMPLICIT);
                }
                else if (score2.getText().toString().equals("")) {
                    alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    
                    if ( (lang.equals("ko")) || (lang.equals("ja")) ) {
                        // Score 2 is checked only once score 1 has text; the same pattern
                        // continues through score 5.
                        alert.setMessage(yourscore + warning01 + " (2)");
                    }
                    else {
                        alert.setMessage(warning01 + " " + yourscore + " (2).");
                    }
                    alert.show();
                    score2.requestFocus();
                    imm.showSoftInput(score2, InputMethodManager.SHOW_IMPLICIT);
                }
                else if (score3.getText().toString().equals("")) {
                    alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    
                    if ( (lang.equals("ko")) || (lang.equals("ja")) ) {
                        alert.setMessage(yourscore + warning01 + " (3)");
                    }
                    else {
                        alert.setMessage(warning01 + " " + yourscore + " (3).");
                    }
                    alert.show();
                    score3.requestFocus();
                    imm.showSoftInput(score3, InputMethodManager.SHOW_IMPLICIT);
                }
                else if (score4.getText().toString().equals("")) {
                    alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    
                    if ( (lang.equals("ko")) || (lang.equals("ja")) ) {
                        alert.setMessage(yourscore + warning01 + " (4)");
                    }
                    else {
                        alert.setMessage(warning01 + " " + yourscore + " (4).");
                    }
                    alert.show();
                    score4.requestFocus();
                    imm.showSoftInput(score4, InputMethodManager.SHOW_IMPLICIT);
                }
                else if (score5.getText().toString().equals("")) {
                    // This is the last emptiness check; past it, all six fields have text, so the
                    // parses below never see empty input.
                    alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    
                    if ( (lang.equals("ko")) || (lang.equals("ja")) ) {
                        alert.setMessage(yourscore + warning01 + " (5)");
                    }
                    else {
                        alert.setMessage(warning01 + " " + yourscore + " (5).");
                    }
                    alert.show();
                    score5.requestFocus();
                    imm.showSoftInput(score5, InputMethodManager.SHOW_IMPLICIT);
                }
                else if (Double.parseDouble(orig_lv.getText().toString()) > 10) {
                    // A base above 10 is rejected, while exactly 10 passes.
                    alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    
                    if (lang.equals("ko")) {
                        alert.setMessage(warning02 + " " + jubility_string + warning03);
                    }
                    else if (lang.equals("ja")) {
                        // Japanese inserts the R.string.no text between the field name and
                        // warning03; Korean uses a space instead.
                        alert.setMessage(warning02 + jubility_string + jap_no + warning03);
                    }
                    else {
                        alert.setMessage(warning02 + " " + jubility_string + ".");
                    }
                    alert.show();
                    orig_lv.requestFocus();
                    imm.showSoftInput(orig_lv, InputMethodManager.SHOW_IMPLICIT);
                }
                else if (Double.parseDouble(score1.getText().toString()) > 1000000) {
                    // Scores above 1000000 are rejected; exactly 1000000 passes and gives tmp1 8
                    // in calcJ.
                    alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    
                    if (lang.equals("ko")) {
                        alert.setMessage(warning02 + " " + yourscore + warning03 + " (1)");
                    }
                    else if (lang.equals("ja")) {
                        alert.setMessage(warning02 + yourscore + jap_no + warning03 + " (1)");
                    }
                    else {
                    alert.setMessage(warning02 + " " + yourscore + " (1).");
                    }
                    alert.show();
                    score1.requestFocus();
                    imm.showSoftInput(score1, InputMethodManager.SHOW_IMPLICIT);
                }
                else if (Double.parseDouble(score2.getText().toString()) > 1000000) {
                    // Range checks follow field order, so an oversized score 2 is reported only
                    // when score 1 is within range.
                    alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    
                    if (lang.equals("ko")) {
                        alert.setMessage(warning02 + " " + yourscore + warning03 + " (2)");
                    }
                    else if (lang.equals("ja")) {
                        alert.setMessage(warning02 + yourscore + jap_no + warning03 + " (2)");
                    }
                    else {
                    alert.setMessage(warning02 + " " + yourscore + " (2).");
                    }
                    alert.show();
                    score2.requestFocus();
                    imm.showSoftInput(score2, InputMethodManager.SHOW_IMPLICIT);
                }
                else if (Double.parseDouble(score3.getText().toString()) > 1000000) {
                    alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    
                    if (lang.equals("ko")) {
                        alert.setMessage(warning02 + " " + yourscore + warning03 + " (3)");
                    }
                    else if (lang.equals("ja")) {
                        alert.setMessage(warning02 + yourscore + jap_no + warning03 + " (3)");
                    }
                    else {
                    alert.setMessage(warning02 + " " + yourscore + " (3).");
                    }
                    alert.show();
                    score3.requestFocus();
                    imm.showSoftInput(score3, InputMethodManager.SHOW_IMPLICIT);
                }
                else if (Double.parseDouble(score4.getText().toString()) > 1000000) {
                    alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    
                    if (lang.equals("ko")) {
                        alert.setMessage(warning02 + " " + yourscore + warning03 + " (4)");
                    }
                    else if (lang.equals("ja")) {
                        alert.setMessage(warning02 + yourscore + jap_no + warning03 + " (4)");
                    }
                    else {
                    alert.setMessage(warning02 + " " + yourscore + " (4).");
                    }
                    alert.show();
                    score4.requestFocus();
                    imm.showSoftInput(score4, InputMethodManager.SHOW_IMPLICIT);
                }
                else if (Double.parseDouble(score5.getText().toString()) > 1000000) {
                    // This is the last range check; reaching the else branch means the base is at
                    // most 10 and every score is at most 1000000.
                    alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    
                    if (lang.equals("ko")) {
                        alert.setMessage(warning02 + " " + yourscore + warning03 + " (5)");
                    }
                    else if (lang.equals("ja")) {
                        alert.setMessage(warning02 + yourscore + jap_no + warning03 + " (5)");
                    }
                    else {
                    alert.setMessage(warning02 + " " + yourscore + " (5).");
                    }
                    alert.show();
                    score5.requestFocus();
                    imm.showSoftInput(score5, InputMethodManager.SHOW_IMPLICIT);
                }
                else {
                    // 각 정의에 변수에 대입
                    int scoreVal1 = Integer.parseInt(score1.getText().toString());
                    // Score N is paired with spinner N. Scores are parsed as int; levels come from
                    // the selected spinner strings.
                    int scoreVal2 = Integer.parseInt(score2.getText().toString());
                    int scoreVal3 = Integer.parseInt(score3.getText().toString());
                    int scoreVal4 = Integer.parseInt(score4.getText().toString());
                    int scoreVal5 = Integer.parseInt(score5.getText().toString());
                    int lvVal1 = Integer.parseInt(spinner1.getSelectedItem().toString());
                    int lvVal2 = Integer.parseInt(spinner2.getSelectedItem().toString());
                    int lvVal3 = Integer.parseInt(spinner3.getSelectedItem().toString());
                    int lvVal4 = Integer.parseInt(spinner4.getSelectedItem().toString());
                    int lvVal5 = Integer.parseInt(spinner5.getSelectedItem().toString());
                    
                    // 레이팅 계산하기 위해 메소드 호출
                    double resultVal1 = calcJ(scoreVal1, lvVal1);
                    // Each pair's calcJ result is computed independently; only the calcR chain
                    // below depends on order.
                    double resultVal2 = calcJ(scoreVal2, lvVal2);
                    double resultVal3 = calcJ(scoreVal3, lvVal3);
                    double resultVal4 = calcJ(scoreVal4, lvVal4);
                    double resultVal5 = calcJ(scoreVal5, lvVal5);
                    
                    // 레이팅 지수 계산하기 위해 메소드 호출
                    double resultTmp1 = calcR(Double.parseDouble(orig_lv.getText().toString()), resultVal1, scoreVal1, lvVal1);
                    // The chain starts from the base text parsed as a double, and each call takes
                    // the previous result, so reordering pairs changes the outcome. Example: base
                    // 5.0 with score 985000 at level 10 (result 9.1) gives 5.82, which then
                    // becomes lv for pair 2.
                    double resultTmp2 = calcR(resultTmp1, resultVal2, scoreVal2, lvVal2);
                    double resultTmp3 = calcR(resultTmp2, resultVal3, scoreVal3, lvVal3);
                    double resultTmp4 = calcR(resultTmp3, resultVal4, scoreVal4, lvVal4);
                    // Only the fifth step's value is shown; the intermediate values are not
                    // displayed.
                    double resultTmp5 = calcR(resultTmp4, resultVal5, scoreVal5, lvVal5);
                    
                    alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    
                    // Korean places the value between R.string.announce and R.string.desu with
                    // spaces. Japanese joins them without spaces. Other languages append the value
                    // after announce only.
                    if (lang.equals("ko")) {
                        alert.setMessage(getResources().getString(R.string.announce) + " " + String.valueOf(resultTmp5) + " " + getResources().getString(R.string.desu));
                    }
                    else if (lang.equals("ja")) {
                        alert.setMessage(getResources().getString(R.string.announce) + String.valueOf(resultTmp5) + getResources().getString(R.string.desu));
                    }
                    else {
                        alert.setMessage(getResources().getString(R.string.announce) + " " + String.valueOf(resultTmp5));
                    }
                    alert.show();
                }
            }
        });
    }
}
