package com.braneza.taxpay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Custom view that paints a code image. Each draw fills a gray-blue background, writes the four
 * CheckStr entries in random colors across the width, then adds three random lines and one hundred
 * dots. Callers replace the code through the setters, then call invaliChenkNum or invaliChenkStr
 * to repaint. CheckNum is stored and returned but never drawn.
 */
public class CheckView extends View {
	int [] CheckNum=new int[4];
	String [] CheckStr={"爱","我","中","华",};	
	 Paint mPaint = new Paint();
	 Context mContext;
	 public CheckView(Context context,AttributeSet attrs){
			super(context,attrs);
			mContext=context;
			 mPaint.setAntiAlias(true);// 设置抗锯齿效果
		      mPaint.setTextSize(60);   
		      mPaint.setStrokeWidth(5);		
	 }
	   
	@Override
	public void onDraw(Canvas canvas) {
		 canvas.drawColor(Color.parseColor("#B0BEC5"));
		 int height=getHeight();
		 int width=getWidth();
		 // Text starts 50 px from the left edge, and each entry moves right by a fifth of the
		 // width.
		 int dx=50;
		  for(int i=0;i<4;i++){
			  
		      mPaint.setColor(CheckGetUtil.getRandomColor(255, 255, 255));
		        
		      // The baseline y comes from getPositon, so it is never below 50.
		      canvas.drawText(String.valueOf(CheckStr[i]),dx,CheckGetUtil.getPositon(height),mPaint);
		      dx=dx+width/5;
		  }
	      
	      for (int i = 0; i < 3; i++) { 
	    	    mPaint.setColor(CheckGetUtil.getRandomColor(255, 255, 255));
		        int[] e=CheckGetUtil.getLine(height, width);
		        canvas.drawLine(e[0], e[1],e[2], e[3], mPaint);
	        }
		  
	      // The dots keep the color of the last line, since the paint color is not reset before
	      // them.
	      for (int i = 0; i < 100; i++) {  
	        int[] x = CheckGetUtil.getPoint(height, width);
	        canvas.drawCircle(x[0], x[1], 1, mPaint);  
	      }  
	}

	public void setCheckNum(int[] chenckNum) {
		CheckNum=chenckNum;
	}
	public int[] getCheckNum(){
		return CheckNum;
		}
	public String[] getCheckStr(){
		return CheckStr;
	}

	public void setCheckStr(String[] Str) {
		CheckStr=Str;
	}

	public void invaliChenkNum() {
		this.invalidate();
	}
	public void invaliChenkStr(){
		this.invalidate();
    }


}
