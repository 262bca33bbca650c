package com.braneza.taxpay.widget;

import android.graphics.Color;

import java.io.UnsupportedEncodingException;
import java.util.Random;

/**
 * Supplies the random parts of a drawn verification code and checks what the user types back. It
 * produces four digits, or the four characters of one MYCODE phrase, along with random colors,
 * line and dot coordinates, and text heights for a view to draw. The typed text is then compared
 * against the same arrays. All methods are static and draw from Math.random or a new Random on
 * each call; the only shared state is the public MYCODE table.
 */
public  class CheckGetUtil {
	/*
	 * 功    能 ：返回图形验证码里随机的数字  
	 */
	public static int[] getCheckNum(){
		int [] tempCheckNum=new int[4];
		for(int i=0;i<4;i++){
			// Math.random() lies in [0,1), so each digit is 0 to 9 inclusive.
			tempCheckNum[i]=(int)(Math.random()*10);
		
		}
		return tempCheckNum;		
		
	} 
	
	/*
	 * 功    能 ：返回图形验证码里随机的字符,此处的字符随意编写的，没有实际意义
	 */
	public  static String[] getCheckStr(){
		
		// There are four slots, one per character of the chosen phrase. The MYCODE phrases are
		// four characters long, which matches this size.
		String [] tempCheckStr={
				"","","","",
			 };		
		Random random = new Random();
		String mycode=MYCODE[random.nextInt(MYCODE.length)];
		for(int i=0;i<mycode.length();i++){
			String str=mycode.charAt(i)+"";
			// A slot that held a space ends up as "", which makes its code shorter than four
			// characters when joined.
			str= str.replace(" ", "");
			tempCheckStr[i]=str;
		}
	
		return tempCheckStr;		
		
	} 
	
	/*
	 * 功    能 ：设置随机颜色
	 */
	public static int getRandomColor(int R, int G, int B) {
		// Each bound is capped at 255, and nextInt(bound) returns 0 to bound-1, so a call with
		// (255,255,255) yields components from 0 to 254. A bound of zero or less makes nextInt
		// throw IllegalArgumentException.
		R = R > 255 ? 255 : R;
		G = G > 255 ? 255 : G;
		B = B > 255 ? 255 : B;
		Random mRandom = new Random();
		int mr = mRandom.nextInt(R);
		int mg = mRandom.nextInt(G);
		int mb = mRandom.nextInt(B);
		return Color.rgb(mr, mg, mb);
	}
	
	/*
	 * 功    能 ：随机汉字 ,此处的汉字随意编写的，没有实际意义
	 */
	public static char getRandomChar() {
		String str = "";
		Random random = new Random(); 
		
		int hightPos;
		int lowPos;

		// The first byte falls in 176 to 214 and the second in 161 to 253. Math.abs changes
		// nothing, because nextInt(n) is never negative.
		hightPos = (176 + Math.abs(random.nextInt(39)));
		lowPos = (161 + Math.abs(random.nextInt(93)));

		byte[] b = new byte[2];
		// byteValue narrows values above 127 to negative bytes with the same bit pattern, which is
		// what the GBK decode reads.
		b[0] = (Integer.valueOf(hightPos)).byteValue();
		b[1] = (Integer.valueOf(lowPos)).byteValue();
		try {
			str = new String(b, "GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// If GBK is unsupported, str stays empty and charAt(0) throws
		// StringIndexOutOfBoundsException.
		return str.charAt(0);
	}
	/*
	 * 功    能 ：生成固定长度的字符串，至少包含两个数字
	 */
	  public  static String createRandom(boolean numberFlag, int length) {

	      String retStr = "";

	      // With numberFlag set, only digits are used. Otherwise digits and lowercase letters are
	      // used, leaving out l and o.
	      String strTable = numberFlag ? "1234567890" : "1234567890abcdefghijkmnpqrstuvwxyz";

	      int len = strTable.length();

	      boolean bDone = true;

	      // The whole string is redrawn until it holds at least two digits, so length must be 2 or
	      // more for the loop to end. Example: with digits only and length 4, every draw counts,
	      // so the first pass returns.
	      do {

	         retStr = "";

	         int count = 0;

	         for (int i = 0; i < length; i++) {

	            double dblR = Math.random() * len;

	            // Flooring a value in [0,len) gives an index from 0 to len-1.
	            int intR = (int) Math.floor(dblR);

	            char c = strTable.charAt(intR);

	            if (('0' <= c) && (c <= '9')) {

	               count++;

	            }

	            retStr += strTable.charAt(intR);

	         }

	         if (count >= 2) {

	         bDone = false;

	         }

	      } while (bDone);

	      return retStr;

	   }
	/*
	 * 功    能 ：返回图形验证码里随机生成的直线的坐标
	 */
	public static int[] getLine(int height,int width){
		int [] tempCheckNum=new int[4];
		// Fills x1,y1,x2,y2: even slots take an x in [0,width), and odd slots take a y in
		// [0,height).
		for(int i=0;i<4;i=i+2){
			tempCheckNum[i]=(int)(Math.random()*width);
			tempCheckNum[i+1]=(int)(Math.random()*height);		
		}
		return tempCheckNum;		
		
	} 
	/*
	 * 功    能 ：根据图片的宽度和高度产生一个随机干扰点的坐标
	 */
	public static int[] getPoint(int height,int width){
		int [] tempCheckNum=new int[4];
			// Only slots 0 and 1 are set; slots 2 and 3 stay 0.
			tempCheckNum[0]=(int)(Math.random()*width);
			tempCheckNum[1]=(int)(Math.random()*height);		
		return tempCheckNum;		
		
	} 
	/*
	 * 功    能 ：判断用户输入的验证码是否正确
	 */
	public static boolean checkNum(String userCheck,int[] checkNum){
		boolean result=false;
		String checkString="";
		// Only four-character input is compared, and it must match exactly. For example, {3,0,7,1}
		// joins to "3071". A null userCheck throws NullPointerException.
		if(userCheck.length()==4){
			for(int i=0;i<4;i++){
				checkString=checkString+checkNum[i];
			}
			if(userCheck.equals(checkString)){
				result=true;
			}
		}
		else{
			System.out.println("te.checkNum()return falsess");
		}
		return result;
	}
	/*
	 * 功    能 ：判断用户输入的验证码是否正确
	 */
	public static boolean checkStr(String userCheck,String[] checkStr){
		boolean result=false;
		String checkString="";
		// Works like checkNum on character slots. A slot holding "" shortens the joined string
		// below four, so no four-character input can match it.
		if(userCheck.length()==4){
			for(int i=0;i<4;i++){
				checkString=checkString+checkStr[i];
			}
			if(userCheck.equals(checkString)){
				result=true;
			}
		}
		return result;
	}

	public static int getPositon(int height) {
		// The draw lies in [0,height), and draws below 50 are shifted up by 50. With height 120, a
		// draw of 30 becomes 80, while 70 stays 70.
		int tempPositoin=(int)(Math.random()*height);
		if(tempPositoin<50){
			tempPositoin=tempPositoin+50;
		}
		return tempPositoin;
	}
	
	
	  /**
	   * This is the phrase pool used by getCheckStr. Some phrases appear more than once, so those
	   * are picked more often.
	   */
	  public static String[] MYCODE=new String[]{"一丝不苟","一心一意","兴高采烈","有声有色","威风凛凛","全神贯注","全心全意","热情洋溢","仁人志士","物美价廉",
		    	 "金银财宝","万事如意","心想事成","任劳任怨","马到成功","花好月圆","圆圆满满","恭喜发财","财源滚滚","欢天喜地",
		    	 "红红火火","兴高采烈","喜气洋洋","欢天喜地","年年有余","步步高升","万事大吉","心想事成","年年平安","合家欢乐",
		    	 "万事大吉","心想事成","恭喜发财","财源滚滚","三羊开泰","龙马精神","双龙戏珠","五福临门","风风火火","口若悬河",
		    	 "神采奕奕","憨态可掬","文质彬彬","意气风发","风雨同舟","专心致志","巧夺天工","发奋苦读","脚踏实地","不耻下问",
		    	 "精益求精","宽宏大度","喜笑颜开","欣喜若狂","持之以恒","一丝不苟","体态婀娜","甜美无比","甘甜适口","余味无穷",
		    	 "春花烂漫","青翠欲滴","克以奉公","秀美标致","愁眉苦脸","没精打采","若无其事","料事如神","身段窈窕","弱不禁风",
		   		 "身躯凛凛","相貌堂堂","落落大方","斗志昂扬","才华横溢","出类拔萃","博大精深","集思广益","堂堂正正","亭亭玉立",
		   		 "情同手足","情投意合","情真意切","一见如故","一见钟情","一箭双雕","一举成名","望眼欲穿","热火朝天","千辛万苦",
 		         "千言万语","千载难逢","事倍功半","失之交臂","诗情画意","轻描淡写","同甘共苦","声泪俱下","声名大振","声势浩大",
	             "震撼人心","同床异梦","心有灵犀","花开不败","陨落天涯","洪荒之力","各有所好","乐善好义","无可厚非","霸王别姬",
	             "国色天香","沉鱼落雁","闭月羞花","无地自容","相濡以沫","相忘江湖","厚德载物","倾国倾城","欣欣向荣","风花雪月",
	             "四面楚歌","红颜知己","人来人往","大智若愚","叱咤风云","南柯一梦","今生今世","一马平川","入木三分","君子好逑",
	             "睚眦必报","沆瀣一气","返璞归真","藕断丝连","踌躇满志","放荡不羁","李代桃僵","不落窠臼","心照不宣","集腋成裘",
	             "异想天开","彼岸花开","月满西楼","人生如歌","静待花开","往事如烟","岁月如歌","锲而不舍","才华横溢","集思广益",
	             "怡然自得","伶牙俐齿","望梅止渴","风雨同舟","叶公好龙","买椟还珠","雷厉风行","骄阳似火","春寒料峭","水天一色",
	             "风过无痕","云中谁忆","偷得浮生","执子之手","且听风吟","星月相随","兰若无界","风亦有情","漫不经心","声色俱厉",
	             "张三李四","君子之交","汗牛充栋","孤芳自赏","芳香四溢","万古流芳","兰桂齐芳","情窦渐开","断雨残云","暮鼓晨钟",
	             "夕颜花开","飘雪无垠","尘封记忆","月伴终生","风随心动","花开无声","心田百合","似水曼妙","花开那瞬","九轮真弓",
	             "落霞斑斓","子兰梦语","醉眼烟花","逸雨涵梦","暗夜微凉"};
}
