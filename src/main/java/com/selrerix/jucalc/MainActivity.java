/*
 * Computes an updated level from an original level and three score/level pairs, and shows the
 * result in a dialog. The calculate button's listener checks the original level field and three
 * score fields in a fixed order. It stops at the first problem with a language-dependent warning
 * and moves focus to that field. When all checks pass, each score and its spinner level go through
 * calcJ, and the original level is folded through calcR three times, each call's output becoming
 * the next call's starting level. The back key asks for confirmation before finishing, and two tab
 * buttons replace this activity with Tab1 or Tab3.
 */
package com.selrerix.jucalc;

import android.app.AlertDialog;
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

public class MainActivity extends ActionBarActivity {
	
	private AlertDialog mDialog = null;
  
		/**
		 * Maps the score to a bracket value tmp1, then scales it by the chosen level. Each bracket
		 * divides two ints, so the quotient is truncated before it is stored: below 700000 gives
		 * 0, 700000 to 949999 gives 1 to 5, 950000 to 979999 gives 6, and 980000 to 1000000 gives
		 * 7 or 8. Example: 960000 gives 190000/30000 = 6.
		 */
		public double calcJ(int scoreVal1, int lvVal1) {
			 double tmp1 = 0.0d, tmp2 = 0.0d;
			 
			 if(scoreVal1 < 700000) {
				 tmp1 = scoreVal1/700000;
			 }
			 else if (scoreVal1 < 950000) {
				tmp1 = (scoreVal1 - 650000)/50000;
			 }
			 else if (scoreVal1 < 980000) {
				 tmp1 = (scoreVal1 - 770000)/30000;
			 }
			 else {
				 tmp1 = (scoreVal1 - 840000)/20000;
			 }
			 // tmp1 is a double here, so tmp1/5 keeps its fraction; score 960000 at level 1 gives
			 // (1.2 + 0) * 6 / 8 = 0.9, and score 1000000 at level 10 gives (1.6 + 9) * 8 / 8 =
			 // 10.6.
			 tmp2 = ((tmp1/5)+(lvVal1-1))*tmp1/8;
			 
			 // Rounds to two decimals; Math.round returns a long, and dividing by 100.0 turns it
			 // back into a double.
			 return Math.round(tmp2*100)/100.0;
		}
		
		/**
		 * Moves the running level lv toward the song value jb: down by 2% of the gap when lv is
		 * above jb, up by 20% when lv is at or below it, so equal values leave lv unchanged. A
		 * score of 980000 or more with a level below 10 skips the update and returns lv as given.
		 * Example: lv 5 and jb 0.9 give 5 - 4.1 * 0.02 = 4.918, rounded to 4.92; lv 5 and jb 10.6
		 * give 6.12.
		 */
		public double calcR(double lv, double jb, int score, int lvVal) {
			double lvg = 0.0d;
			
			if (score < 980000 || lvVal == 10) {
				if (lv > jb) {
					lvg = lv-(lv-jb)*0.02;
					lv = Math.round(lvg*100)/100.0;
				}
				else {
					lvg = lv+(jb-lv)*0.2;
					lv = Math.round(lvg*100)/100.0;
				}
			}
			
			return lv;
		}
	 
		/**
		 * Only the back key is intercepted: it opens a yes/no dialog whose yes button finishes the
		 * activity, and returning true consumes the key so the default back handling does not run.
		 * The no button has no listener and only dismisses the dialog. Other keys go to the
		 * superclass. The four strings are loaded on every key press, before the key code is
		 * checked.
		 */
		@Override //백키를 눌렀을때
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			String quitTitle = getResources().getString(R.string.quit_title);
			String quitRequest = getResources().getString(R.string.quit);
			String quitYes = getResources().getString(R.string.oo);
			String quitNo = getResources().getString(R.string.nono);
			
			if ((keyCode == KeyEvent.KEYCODE_BACK)) {
				new AlertDialog.Builder(this)
				.setTitle(quitTitle)
				.setMessage(quitRequest)
				.setPositiveButton(quitYes, new DialogInterface.OnClickListener() {
	 
					 public void onClick(DialogInterface arg0, int arg1) {
	 
							// 액티비티 종료.
							finish();
	 
					 }
				})
				.setNegativeButton(quitNo, null)
				.show();
	 
				return true;
			 }
			 
			 return super.onKeyDown(keyCode, event);
		}    
	 
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.activity_main);//어떤 xml과 이 액티비티를 결합시킬 것인가
			getSupportActionBar().hide();//액션바 숨기기
			
			//글꼴 설정
			Typeface saucer = Typeface.createFromAsset(getAssets(), "fonts/saucer_font.ttf");
			
			//중앙 스크롤 뷰 정의
			ScrollView scrollview = (ScrollView) findViewById(R.id.scrollview1);
			// Keeps the scrollbar visible instead of letting it fade out.
			scrollview.setScrollbarFadingEnabled(false);
			
			//탭 버튼 1 클릭시 Tab1 액티비티로 이동
			Button tab1_btn = (Button) findViewById(R.id.tab1);
			tab1_btn.setTypeface(saucer);
			// Starts the target activity and then finishes this one, so this screen is not left
			// underneath it on the back stack.
			tab1_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick (View v) {
					Intent intent = new Intent(MainActivity.this, Tab1.class);
					startActivity(intent);
					finish();
				}
			});
			
			//탭 버튼 2
			Button tab2_btn = (Button) findViewById(R.id.tab2);
			tab2_btn.setTypeface(saucer);
			
			//탭 버튼 3 클릭시 Tab3 액티비티로 이동
			Button tab3_btn = (Button) findViewById(R.id.tab3);
			tab3_btn.setTypeface(saucer);
			// Same pattern as tab 1, with Tab3 as the target.
			tab3_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick (View v) {
					Intent intent = new Intent(MainActivity.this, Tab3.class);
					startActivity(intent);
					finish();
				}
			});
			
			//레벨 스피너에 출력
			String number[] = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
		
			Spinner spinner1 = (Spinner) findViewById(R.id.spinnner1);
			Spinner spinner2 = (Spinner) findViewById(R.id.spinnner2);
			Spinner spinner3 = (Spinner) findViewById(R.id.spinnner3);
			
			// All three spinners share one adapter over the strings 1 to 10, so each selected item
			// later parses as an int from 1 to 10.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_spinner_item, number);
			spinner1.setAdapter(adapter);
			spinner2.setAdapter(adapter);
			spinner3.setAdapter(adapter);
			// Specify the layout to use when the list of choices appears
			
			adapter.setDropDownViewResource(
					    android.R.layout.simple_spinner_dropdown_item);
			// Index 0 is the string 1, so every spinner starts at level 1. The dropdown layout set
			// just above is on the shared adapter object, so it applies to all three spinners even
			// though they were attached first.
			spinner1.setSelection(0);
			spinner2.setSelection(0);
			spinner3.setSelection(0);
			
			//계산 버튼 클릭 시 계산 및 예외처리 실행
			Button calculate = (Button)findViewById(R.id.calculate_3);
			calculate.setTypeface(saucer);
			calculate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					//변수
					double resultVal1 = 0.0d;
					double resultVal2 = 0.0d;
					double resultVal3 = 0.0d;
					double resultTmp1 = 0.0d;
					double resultTmp2 = 0.0d;
					double resultTmp3 = 0.0d;
					
					// One builder per click; every branch below sets an OK button and a message
					// and shows it, so each click produces exactly one dialog.
					AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
					
					//얼럿 다이얼로그 텍스트
					String ok = getResources().getString(R.string.ok);
					String warning01 = getResources().getString(R.string.warning01);
					String warning02 = getResources().getString(R.string.warning02);
					String warning03 = getResources().getString(R.string.warning03);
					String jap_no = getResources().getString(R.string.no);
					String yourlv = getResources().getString(R.string.yourlv);
					String yourscore = getResources().getString(R.string.yourscore);
					String jubility = getResources().getString(R.string.jubility);
					
					EditText score1 = (EditText) findViewById(R.id.editText1);
					EditText score2 = (EditText) findViewById(R.id.editText2);
					EditText score3 = (EditText) findViewById(R.id.editText3);
					
					EditText orig_lv = (EditText) findViewById(R.id.orig_lv);
					
					InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					
					// The language code picks the word order: for ko and ja the field name comes
					// before the warning text, while other languages put the warning first.
					String lang = Locale.getDefault().getLanguage();
					
					//예외사항의 따라 결과값 출력
					if(orig_lv.getText().toString().equals("") || orig_lv.getText().toString().equals(".")) { //오리지널 레벨 값이 비어 있는 경우 : 경고; 한 후 orig_lv에 포커스.
						
						// An empty original level, or a lone ".", is rejected here. The empty
						// checks all come before any parseDouble call below, so those calls never
						// see these strings, which parseDouble would reject with
						// NumberFormatException.
						alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog, int which) {
						     dialog.dismiss(); // 닫기
						  }
						});
						if(lang.equals("ko")||lang.equals("ja"))
							alert.setMessage(jubility+warning01);
						else
							alert.setMessage(warning01+" "+jubility+".");
						alert.show();
						
						// Focuses the field that failed and asks for the soft keyboard; every
						// warning branch ends with this same pair of calls.
						orig_lv.requestFocus();
						imm.showSoftInput(orig_lv, InputMethodManager.SHOW_IMPLICIT);
					}
					else if(score1.getText().toString().equals("")) { //점수1번 값이 비어 있는 경우; 경고 후 score1에 포커스.

						alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog, int which) {
						     dialog.dismiss(); // 닫기
						  }
						});
						if(lang.equals("ko")||lang.equals("ja"))
							alert.setMessage(yourscore+warning01+" (1)");
						else
							alert.setMessage(warning01+" "+yourscore+" (1).");
						alert.show();
						
						score1.requestFocus();
						imm.showSoftInput(score1, InputMethodManager.SHOW_IMPLICIT);
					}
					else if(score2.getText().toString().equals("")) { //점수2번 값이 비어 있는 경우; 경고 후 score2에 포커스.

						alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog, int which) {
						     dialog.dismiss(); // 닫기
						  }
						});
						if(lang.equals("ko")||lang.equals("ja"))
							alert.setMessage(yourscore+warning01+" (2)");
						else
							alert.setMessage(warning01+" "+yourscore+" (2).");
						alert.show();
						
						score2.requestFocus();
						imm.showSoftInput(score2, InputMethodManager.SHOW_IMPLICIT);
					}
					else if(score3.getText().toString().equals("")) { //점수3번 값이 비어 있는 경우; 경고 후 score3에 포커스.

						alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog, int which) {
						     dialog.dismiss(); // 닫기
						  }
						});
						if(lang.equals("ko")||lang.equals("ja"))
							alert.setMessage(yourscore+warning01+" (3)");
						else
							alert.setMessage(warning01+" "+yourscore+" (3).");
						alert.show();
						
						score3.requestFocus();
						imm.showSoftInput(score3, InputMethodManager.SHOW_IMPLICIT);
					}
					else if(Double.parseDouble(orig_lv.getText().toString()) > 10) { //오리지널 레벨이 10 초과인 경우
						alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog, int which) {
						     dialog.dismiss(); // 닫기
						  }
						});
						if(lang.equals("ko"))
							alert.setMessage(warning02+" "+jubility+warning03);
						else if(lang.equals("ja"))
							alert.setMessage(warning02+jubility+jap_no+warning03);
						else
							alert.setMessage(warning02+" "+jubility+".");
						alert.show();
						
						orig_lv.requestFocus();
						imm.showSoftInput(orig_lv, InputMethodManager.SHOW_IMPLICIT);
					}
					else if(Double.parseDouble(score1.getText().toString()) > 1000000) { //score1번이 백만 초과인 경우;
						alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog, int which) {
						     dialog.dismiss(); // 닫기
						  }
						});
						if(lang.equals("ko"))
							alert.setMessage(warning02+" "+yourscore+warning03+" (1)");
						else if(lang.equals("ja"))
							alert.setMessage(warning02+yourscore+jap_no+warning03+" (1)");
						else
							alert.setMessage(warning02+" "+yourscore+" (1).");
						alert.show();
						
						score1.requestFocus();
						imm.showSoftInput(score1, InputMethodManager.SHOW_IMPLICIT);
					}
					else if(Double.parseDouble(score2.getText().toString()) > 1000000) { //score2번이 백만 초과인 경우;
						alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog, int which) {
						     dialog.dismiss(); // 닫기
						  }
						});
						if(lang.equals("ko"))
							alert.setMessage(warning02+" "+yourscore+warning03+" (2)");
						else if(lang.equals("ja"))
							alert.setMessage(warning02+yourscore+jap_no+warning03+" (2)");
						else
							alert.setMessage(warning02+" "+yourscore+" (2).");
						alert.show();
						
						score2.requestFocus();
						imm.showSoftInput(score2, InputMethodManager.SHOW_IMPLICIT);
					}
					else if(Double.parseDouble(score3.getText().toString()) > 1000000) { //score3번이 백만 초과인 경우;
						alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog, int which) {
						     dialog.dismiss(); // 닫기
						  }
						});
						if(lang.equals("ko"))
							alert.setMessage(warning02+" "+yourscore+warning03+" (3)");
						else if(lang.equals("ja"))
							alert.setMessage(warning02+yourscore+jap_no+warning03+" (3)");
						else
							alert.setMessage(warning02+" "+yourscore+" (3).");
						alert.show();
						
						score3.requestFocus();
						imm.showSoftInput(score3, InputMethodManager.SHOW_IMPLICIT);
					}
					else { //계산식
						
						// Reached only when every field is filled and within range; the scores are
						// parsed again, this time as ints, for calcJ and calcR.
						int scoreVal1 = Integer.parseInt(score1.getText().toString());
						int scoreVal2 = Integer.parseInt(score2.getText().toString());
						int scoreVal3 = Integer.parseInt(score3.getText().toString());
						
						int lvVal1 = Integer.parseInt(spinner1.getSelectedItem().toString());
						int lvVal2 = Integer.parseInt(spinner2.getSelectedItem().toString());
						int lvVal3 = Integer.parseInt(spinner3.getSelectedItem().toString());
						
								//계산1
								resultVal1 = calcJ(scoreVal1, lvVal1);
								resultVal2 = calcJ(scoreVal2, lvVal2);
								resultVal3 = calcJ(scoreVal3, lvVal3);
								
								//계산2
								resultTmp1 = calcR(Double.parseDouble(orig_lv.getText().toString()), resultVal1, scoreVal1, lvVal1);
								// Each calcR call starts from the previous call's result, so the
								// songs are applied in the order 1, 2, 3, and swapping them can
								// change the final value; the first call starts from the typed
								// original level.
								resultTmp2 = calcR(resultTmp1, resultVal2, scoreVal2, lvVal2);
								resultTmp3 = calcR(resultTmp2, resultVal3, scoreVal3, lvVal3);
								
								//결과 발표
								alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
									  public void onClick(DialogInterface dialog, int which) {
									     dialog.dismiss(); // 닫기
									  }
									});
								
								// Only resultTmp3, the level after all three songs, is shown. For
								// ko the parts are joined with spaces, for ja they are joined
								// directly, and other languages leave out the R.string.desu text.
								if(lang.equals("ko"))
									alert.setMessage
									(
										getResources().getString(R.string.announce)+" "+
										String.valueOf(resultTmp3)+" "+
										getResources().getString(R.string.desu)
									);
								else if(lang.equals("ja"))
									alert.setMessage
									(
										getResources().getString(R.string.announce)+
										String.valueOf(resultTmp3)+
										getResources().getString(R.string.desu)
									);
								else
									alert.setMessage
									(
										getResources().getString(R.string.announce)+" "+
										String.valueOf(resultTmp3)
									);
								alert.show();

					}
				}
			});
			
		}
}
