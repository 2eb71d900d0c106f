/*
 * Draws the clock's time and date as white, drop-shadowed text bitmaps, each cached with the
 * string it shows so an unchanged minute or date returns the earlier bitmap. The date bitmap's
 * width uses hoursBounds and its shadow uses timeHeight, both set by the latest createBitmapTime
 * call, so the time is expected to be rendered first; before that, both are zero and the date
 * shadow has no blur or offset.
 */
package fenrelia.sltheme.wizSL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.TypedValue;

import fenrelia.slwidget.clock.ClockRender;
import fenrelia.slwidget.clock.tool;

import java.util.Date;

public class CustomClockRender extends ClockRender {
	
	/**
	 * Last rendered bitmaps, returned as is while timeText or dateText still match the newly
	 * formatted string.
	 */
	Bitmap dateBitmap;	
	Bitmap timeBitmap;
	int timeHeight;
	Rect hoursBounds = new Rect();
	Rect dateBounds = new Rect();
	String timeText;
	String dateText;
	
	public CustomClockRender(Context c) {
		super(c);
	}
	
	@Override
	public Bitmap createBitmapTime(int width, int height, Date date) {
		TypedValue value = new TypedValue();
		// The scale dimension is read as a raw float and multiplies the dp text size, so a scale
		// of 1.5 gives a time size of 87 dp.
		context.getResources().getValue(R.dimen.scale, value, true);
		float scale = value.getFloat();


        // The hour and minute text is compared, so the bitmap from the previous call is reused until
        // the time shown changes; the first call always draws because timeText starts null.
        String time = DateFormat.format("kk:mm",date).toString();

        // save CPU
        if(time.equals(timeText)){
            return timeBitmap;
        }else{
            timeText = time;
        }


		int marginV = tool.dpToPx(16);
		int marginH = tool.dpToPx(16);

		Paint textPaint = new Paint();
		Typeface robotoThin = Typeface.createFromAsset(context.getAssets(), "robotothin.ttf");	
		
		int textSize = tool.dpToPx(58 * scale);
		
		// initialize
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(textSize);
		textPaint.setTypeface(robotoThin);
		
		String hours;
		if(DateFormat.is24HourFormat(context))
			hours = DateFormat.format("kk:mm", date).toString();
		else
			hours = DateFormat.format("hh:mm", date).toString();
		
		textPaint.getTextBounds(hours, 0, hours.length(), hoursBounds);
		// Width is the glyphs' right edge plus one margin, since drawText below shifts the text
		// right by marginH minus its left bearing.
		int clockWidth = hoursBounds.right + marginH;
		// canvas height
		timeHeight = hoursBounds.bottom + marginV + hoursBounds.height();

		timeBitmap = Bitmap.createBitmap(clockWidth, timeHeight,Bitmap.Config.ARGB_8888);		
		
		Canvas timeCanvas = new Canvas(timeBitmap);
		// Shadow blur and offset scale with the bitmap height, e.g. a timeHeight of 200 gives a
		// radius of 3 and a downward offset of 2 pixels.
		int shadowDistance = (int) (timeHeight/60f);
		textPaint.setShadowLayer(shadowDistance, 0, (int)(timeHeight/100f), 0x88000000);
		
		// draw hours with shadow
		timeCanvas.drawText(hours,	
			marginH - hoursBounds.left, 
			marginV - hoursBounds.top, textPaint);
		
		return timeBitmap;
	}
	
	@Override
	public Bitmap createBitmapDate(int width, int height, Context mContext, Date date){
		// initialize info
			
		TypedValue value = new TypedValue();
		mContext.getResources().getValue(R.dimen.scale, value, true);
		float scale = value.getFloat();
		
		Paint pDate = new Paint();
		pDate.setAntiAlias(true);

		String dateSimple = DateFormat.format(
				mContext.getResources().getString(R.string.simple_date_format), date).toString();
        // save CPU
        if(dateSimple.equals(dateText)){
            return dateBitmap;
        }else{
            dateText = dateSimple;
        }

		int marginV = tool.dpToPx(10);
		int marginH = tool.dpToPx(16);
		
		int dateHeight, dateWidth;
		
		int textSize = tool.dpToPx(14 * scale);
		
		pDate.setTextSize(textSize);
		pDate.setColor(Color.WHITE);
		pDate.setTextAlign(Paint.Align.LEFT);
		pDate.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "roboto.ttf"));
		
		pDate.getTextBounds(dateText, 0, dateText.length(), dateBounds);
		// The hour text's left bearing is added here, so the date width follows the latest time
		// render.
		dateWidth = hoursBounds.left + marginH + dateBounds.left + dateBounds.width() + marginH;		
		dateHeight = dateBounds.bottom + marginV + dateBounds.height() + marginV;

		dateBitmap = Bitmap.createBitmap(dateWidth, dateHeight, Bitmap.Config.ARGB_8888);
		Canvas dateCanvas = new Canvas(dateBitmap);	
		int shadowDistance = (int) (timeHeight/60f);


		pDate.setShadowLayer(shadowDistance, 0, (int)(timeHeight/100f), 0x88000000);
		
		// The baseline sits marginV plus the text height down, putting the glyph tops near
		// marginV.
		dateCanvas.drawText(dateText, marginH - dateBounds.left, marginV + dateBounds.height(), pDate);
		
		return dateBitmap;
	}
}
