/*
 * Builds launcher icon bitmaps in one of two layouts: a colored disc, or, when the config layout
 * is 1, a squircle image tinted by a gradient. Each public entry allocates a width-by-width ARGB
 * bitmap and paints a background whose color comes from a Palette of the source icon. It then
 * draws a bundled or XML-mapped glyph from getIcon, or else the system icon with its logo
 * extracted, at 70% of the width and centered. In the squircle path, a String hash of the request
 * seeds the gradient direction, hue shift, optional texture and optional glyph tint, so the same
 * app gets the same look each time. Folder icons follow the same layout switch through drawFolder.
 */
package fenrelia.sltheme.wizSL;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.graphics.Palette;
import android.util.Log;

import fenrelia.icongenerator.IconMakerInterface;
import fenrelia.icongenerator.config.AbstractConfig;
import fenrelia.library.FolderBitmap;
import fenrelia.library.GraphicLibrary;
import fenrelia.library.ImageUtils;
import fenrelia.library.SystemUtilities;
import fenrelia.library.tool;
import fenrelia.whiteIconPack.XMLParser;

public class IconMaker implements IconMakerInterface {
	private static final String TAG = "IconMaker";
	/**
	 * Purpose codes passed to getIcon; only DIAL through EMAIL map to bundled drawables, and
	 * SHORTCUT is also tested in getHomeScreenShortcutIcon.
	 */
	public static final int DIAL = 0;
	public static final int MUSIC = 1;
	public static final int BROWSER = 2;
	public static final int PICTURE = 3;
	public static final int MESSAGE = 4;
	public static final int PHOTO = 5;
	public static final int EMAIL = 6;
	public static final int OTHER = 7;
	public static final int SHORTCUT = 8;
	public static final int FOLDER = 9;
	public static final int WIDGET = 10;
	public static final int EMPTY = 11;
	public static final int SHORTCUT_DRAWER = 12;
	private final Context appContext;
	
	private int[] darkPattern = new int[]{0xFF00BCD4,0xFF00838F,0xFF0097A7,0xFF00ACC1,0xFF4DD0E1};
	private int[] lightPattern = new int[]{0xFF00BCD4,0xFF00838F,0xFF0097A7,0xFF00ACC1,0xFF4DD0E1};	
	int counter = 0;
	
	public IconMaker(Context appContext){
		this.appContext=appContext;
	}   
	
	/**
	 * Walks R.xml.namefilter tag by tag and returns the drawable attribute of the first item tag
	 * whose component attribute equals ComponentName.toString() for the pair. Returns the empty
	 * string when nothing matches or when parsing throws.
	 */
	public String getResourceFileName(String packageName, String className){
		int eventType;
		ComponentName component= new ComponentName(packageName, className);
		String drawableName ="";
        XmlResourceParser xmlNameFilter= appContext.getResources().getXml(R.xml.namefilter);			
		try{
		    eventType = xmlNameFilter.getEventType();
		   while (eventType != XmlResourceParser.END_DOCUMENT) {
		      if(eventType == XmlResourceParser.START_TAG){
		         if (xmlNameFilter.getName().compareTo("item") == 0){
		        	 if(xmlNameFilter.getAttributeValue(null, "component") != null && 
		        		xmlNameFilter.getAttributeValue(null, "component").compareTo(component.toString()) == 0){
		        		 Log.e("FIND", xmlNameFilter.getAttributeValue(null, "component"));
		        		 drawableName=xmlNameFilter.getAttributeValue(null, "drawable");
		        		 // Returning from inside the try still runs the finally block, so the
		        		 // parser is closed on the match path as well.
		        		 return drawableName;
		        	 }
		         }
		       }
		      eventType = xmlNameFilter.next();
		   }   
		}catch(Exception e){
			Log.e(TAG,e.getMessage(),e.fillInStackTrace());
		}finally{
			xmlNameFilter.close();
		}
		return drawableName;		
	}
    /**
     * Tries the swatches in the order vibrant, dark vibrant, light vibrant, muted, light muted,
     * treating 0 as an absent swatch. A light vibrant hit is scaled to 80% per channel: 0xFFC8A050
     * becomes 0xFFA08040. The last default has alpha 0, so an icon with no usable swatch gets an
     * invisible disc.
     */
    private void drawCircledBackground(Bitmap canvas, Bitmap src){    
        Palette p = Palette.from(src).generate();
        printPalette(p);
        int color=p.getVibrantColor(0);
        if(color == 0){
            color=p.getDarkVibrantColor(0);
        }if(color == 0){
            color=p.getLightVibrantColor(0);
            if(color!=0)
                color=Color.argb(Color.alpha(color),(int)(Color.red(color)*.8f),(int)(Color.green(color)*.8f),(int)(Color.blue(color)*.8f));
        }if(color == 0){
            color=p.getMutedColor(0);
        }if(color == 0){
            color=p.getLightMutedColor(0x00454545);
        }
        drawCircledBackground(color, canvas);
    }
	/**
	 * Paints three discs: the color, then a faint black wash over it, then the color again with
	 * its radius reduced by width/128. Only a thin darker rim is left. At width 192 the rim is 1
	 * px, and below 128 the integer division gives 0 and the rim disappears. The width serves as
	 * both center coordinates, so the bitmap is taken to be square.
	 */
	private void drawCircledBackground(int color, Bitmap canvas){
		
        Canvas c = new Canvas(canvas);
        Paint shapePaint = new Paint();
        shapePaint .setDither(true);
        shapePaint .setAntiAlias(true);
        
        //primo disco applico il colore
        shapePaint .setColor(color);
        c.drawCircle(canvas.getWidth()/2, canvas.getWidth()/2, canvas.getWidth()/2, shapePaint );  
  
        //secondo disco schadow
        shapePaint .setColor(0x10000000);
        c.drawCircle(canvas.getWidth()/2, canvas.getWidth()/2, canvas.getWidth()/2, shapePaint );  
        
        //terzo disco di nuovo il colore
        int stroke = canvas.getWidth()/128;//schadow in percentuale
        shapePaint .setColor(color);
        c.drawCircle(canvas.getWidth()/2, canvas.getWidth()/2, canvas.getWidth()/2-stroke, shapePaint );  /*save it (save layers up + 1)*/
		c.save();
	}
	/**
	 * With no bitmap the color comes from the seed as HSL (hue |seed%360|, full saturation,
	 * lightness 0.8), so a negative hash still gives a hue in [0, 360).
	 */
	private int getIdealColor(Bitmap bm, int seed){
		int color;
		// Unlike the circled background, this order includes dark muted before muted, and no
		// swatch is darkened. It falls back to an opaque grey rather than a transparent one.
		if(bm!=null){
            Palette p = Palette.from(bm).generate();
            printPalette(p);
            color=p.getVibrantColor(0);
            if(color == 0){
                color=p.getDarkVibrantColor(0);
            }if(color == 0){
                color=p.getLightVibrantColor(0);
            }if(color == 0){
                color=p.getDarkMutedColor(0);
            }if(color == 0){
                color=p.getMutedColor(0);
            }if(color == 0){
                color=p.getLightMutedColor(0xFF454545);
            }
        } else {
		    // For example, seed -725 gives -725 % 360 = -5, so the hue is 5.
		    float[] hsl = new float[]{Math.abs(seed%360),1,.8f};
		    color = ColorUtils.HSLToColor(hsl);
        }
        Log.i(TAG,"ChosenColor"+Integer.toHexString(color));
        return color;
	}
	/**
	 * Diagnostic only: logs each swatch in hex, with 0 for an absent one, and has no effect on the
	 * chosen color.
	 */
	void printPalette(Palette p){
		Log.i(TAG,"getVibrantColor"+Integer.toHexString(p.getVibrantColor(0)));
        Log.i(TAG,"getDarkVibrantColor"+Integer.toHexString(p.getDarkVibrantColor(0)));
        Log.i(TAG,"getLightVibrantColor"+Integer.toHexString(p.getLightVibrantColor(0)));
        Log.i(TAG,"getMutedColor"+Integer.toHexString(p.getMutedColor(0)));
        Log.i(TAG,"getDarkMutedColor"+Integer.toHexString(p.getDarkMutedColor(0)));
        Log.i(TAG,"getLightMutedColor"+Integer.toHexString(p.getLightMutedColor(0)));				
	}

    /**
     * Colors with alpha below 52 pass through untouched. A saturated color (S > 0.1) gets
     * saturation of at least 0.7 for hues under 60 or over 300, and at least 0.5 otherwise, plus
     * brightness of at least 0.5. A near-grey color has its brightness capped at 0.7. Example: hue
     * 200, S 0.3, V 0.2 becomes S 0.5, V 0.5. HSVToColor without an alpha argument returns an
     * opaque color.
     */
    private int normalizeColor(int color) {
        if(Color.alpha(color) < 52)
            return color;
        float hsv[] = new float[3];
        Color.colorToHSV(color, hsv);

        if(hsv[1] > 0.1f) {
            if(hsv[0] < 60) {
                hsv[1] = Math.max(0.7f, hsv[1]);
            }
            else if(300 < hsv[0]) {
                hsv[1] = Math.max(0.7f, hsv[1]);
            }
            else {
                hsv[1] = Math.max(0.5f, hsv[1]);
            }
            hsv[2] = Math.max(0.5f, hsv[2]);
        }
        else {
            hsv[2] = Math.min(0.7f, hsv[2]);
        }
        return Color.HSVToColor(hsv);
    }
    /**
     * Draws back256 stretched over the canvas, then renders the gradient into a separate bitmap,
     * then multiplies that bitmap onto the base. MULTIPLY multiplies alpha too, so wherever
     * back256 is transparent the result stays transparent, and the gradient only colors the base's
     * shape.
     */
    private void drawSquircleBackground(int color, Bitmap canvas, int seed){
         color = normalizeColor(color);
        Canvas c = new Canvas(canvas);
            Paint shapePaint = new Paint();
            shapePaint .setDither(true);
            shapePaint .setAntiAlias(true);
            shapePaint .setFilterBitmap(true);

            Bitmap squircleBase = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.back256);
            c.drawBitmap(squircleBase, null, new Rect(0,0,c.getWidth(),c.getHeight()), shapePaint);

            //gradient
            Bitmap gradientBmp = Bitmap.createBitmap(c.getWidth(),c.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas gradientCanvas = new Canvas(gradientBmp);
            Drawable gradient = createGradient(color, seed);

            gradient.setBounds(0, 0, gradientCanvas.getWidth(), gradientCanvas.getHeight());
            gradient.draw(gradientCanvas);

            // Roughly one seed in eight, negative multiples included, gets a texture multiplied
            // into the gradient. With a single entry in the array, the random index is always 0.
            if(seed % 8 == 0) {
                int[] filterArray = new int[]{R.drawable.filter2};
                int resId = (int) (Math.random() * filterArray.length);
                Bitmap filter = BitmapFactory.decodeResource(appContext.getResources(), filterArray[resId], null);

                Paint filterPaint = new Paint();
                filterPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

                gradientCanvas.drawBitmap(filter, null, new Rect(0, 0, gradientCanvas.getWidth(), gradientCanvas.getHeight()), filterPaint);
            }

            shapePaint .setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
            c.drawBitmap(gradientBmp, 0, 0, shapePaint );
    }
    /**
     * color1 is the input with saturation raised by 0.2 and bounded by tool.between. When seed %
     * 10 == 0, color1 becomes white and hsv is reset to white's values. Otherwise the hue moves
     * +10 when seed % 3 == 2 and -10 in all other cases, wrapping past 0. Negative seeds give
     * remainders of at most 0, so they always take -10. Example: hue 200, S 0.5, V 0.6, seed 5
     * gives color1 (200, 0.7, 0.6) and color2 (210, 0.7, 0.7).
     */
    Drawable createGradient(int color, int seed){
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = tool.between(0, hsv[1] + 0.2f, 1f);
        int color1 = Color.HSVToColor(hsv);
        int color2;
        if(seed % 10 == 0) {
            color1 = Color.WHITE;
            Color.colorToHSV(color1, hsv);
        }
        else if(seed % 3 > 1) {
            hsv[0] = (hsv[0] + 10) % 360;
        }
        else {
            hsv[0] = (hsv[0] - 10 + 360) % 360;
        }
        hsv[2] = tool.between(0, hsv[2] + 0.1f, 1f);

        color2 = Color.HSVToColor(hsv);
        // The index is |seed % 100| * 3 / 100. Remainders 0–33 pick TL_BR, 34–66 pick BOTTOM_TOP
        // and 67–99 pick TR_BL; seed 37 gives 111 / 100 = 1, which is BOTTOM_TOP.
        GradientDrawable.Orientation[] orientations = new GradientDrawable.Orientation[]{
                GradientDrawable.Orientation.TL_BR,
                GradientDrawable.Orientation.BOTTOM_TOP,
                GradientDrawable.Orientation.TR_BL
        };
        // The seed's last two digits pick the orientation; hash seeds are often negative.
        GradientDrawable.Orientation orientation = orientations[ Math.abs(seed % 100) * orientations.length / 100 ];
        return new GradientDrawable(orientation, new int[]{color1, color2});
    }
    /**
     * Same layering as drawSquircleBackground, but with a fixed two-color bottom-to-top gradient
     * and no normalization, seed or texture.
     */
    private void drawFolderSquaredBackground(Bitmap canvas){
        Canvas c = new Canvas(canvas);
        Paint shapePaint = new Paint();
        shapePaint .setDither(true);
        shapePaint .setAntiAlias(true);
        shapePaint .setFilterBitmap(true);

        Bitmap squircleBase = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.back256);
        c.drawBitmap(squircleBase, null, new Rect(0, 0, c.getWidth(), c.getHeight()), shapePaint);

        //gradient
        Bitmap gradientBmp = Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas gradientCanvas = new Canvas(gradientBmp);
        int col1 = 0xffe7e4d0;
        int col2 = 0xfff6f5ea;
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{col1, col2});
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradient.setBounds(0, 0, gradientCanvas.getWidth(), gradientCanvas.getHeight());
        gradient.draw(gradientCanvas);

        shapePaint .setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        c.drawBitmap(gradientBmp, 0, 0, shapePaint );

    }
    /**
     * Fills a disc, then strokes a translucent white ring of width width/128. Its radius is
     * reduced by half the stroke so the whole ring stays inside the bitmap. The stroke is a float
     * so it stays visible at small sizes: width 100 gives 0.78 px.
     */
    private void drawFolderCircledBackground(int color, Bitmap canvas){
        Canvas c = new Canvas(canvas);
        Paint shapePaint = new Paint();
        shapePaint .setDither(true);
        shapePaint .setAntiAlias(true);
        
        //primo disco applico il colore
        shapePaint .setColor(color);
        c.drawCircle(canvas.getWidth()/2, canvas.getWidth()/2, canvas.getWidth()/2, shapePaint );  
  
        //secondo disco schadow
        shapePaint .setStyle(Paint.Style.STROKE);
        float stroke = canvas.getWidth()/128f;//schadow in percentuale
        shapePaint .setColor(0x88FFFFFF);
        shapePaint .setStrokeWidth(stroke);
        c.drawCircle(canvas.getWidth()/2, canvas.getWidth()/2, canvas.getWidth()/2 -stroke/2, shapePaint);

        /*save it (save layers up + 1)*/
		c.save();
	}
	
	/**
	 * Layout 1 gets the squared background and any other layout gets a translucent dark disc. The
	 * inset is 70% of the width in both cases. With no bitmap, the bundled folder drawable is
	 * centered: width 192 gives inset 134 and margin 29. Otherwise FolderBitmap draws the bitmap
	 * at the inset size in layout 1, or at 60% of the width in other layouts.
	 */
	Bitmap drawFolder(AbstractConfig config, Bitmap bm, int width) {
		Bitmap squaredBg = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(squaredBg);
        int inset;

        if(config.getLayout() == 1) {
            drawFolderSquaredBackground(squaredBg);

            inset = (int) (width * .7f);
        }else {
            drawFolderCircledBackground(0x33000000, squaredBg);
            inset = (int) (width * 0.7f);
        }

        if(bm == null){
            Drawable folder = appContext.getResources().getDrawable(R.drawable.folder);
            int margin = (width- inset)/2;
            folder.setBounds(margin, margin,
                    margin+inset, margin+inset);
            folder.draw(canvas);
        }
		else{
            if(config.getLayout() == 1) {
                FolderBitmap folder = new FolderBitmap(bm);
                folder.draw(canvas, inset, (int) (width * .025F));
            }
            else {
                FolderBitmap folder = new FolderBitmap(bm);
                folder.draw(canvas, (int) (width*.6f), (int) (width * .025F));
            }

		}
		canvas.save();
		return squaredBg;
	}
	
	/**
	 * Purposes DIAL through EMAIL are rasterized from bundled drawables at the given width. Every
	 * other value, including OTHER through SHORTCUT_DRAWER and the -1 sent by getDrawerAppIcon,
	 * goes to XMLParser by package, class and id. Callers treat a null result as "no themed glyph"
	 * and fall back to the system icon.
	 */
	public Bitmap getIcon(int purpose, String packageName, String className, int id, int width){
		int resId = 0;
		switch(purpose){
		case DIAL:
			resId = R.drawable.ic_call;
			break;
		case MUSIC:
			resId = R.drawable.ic_music;
			break;
		case BROWSER:
			resId = R.drawable.ic_browser;
			break;
		case PICTURE:
			resId = R.drawable.ic_photo;
			break;
		case MESSAGE:
			resId = R.drawable.ic_messages;
			break;
		case PHOTO:
			resId = R.drawable.ic_camera;
			break;
		case EMAIL:
			resId = R.drawable.ic_mail;
			break;		
		}
        if(resId!= 0)
            return ImageUtils.rasterize(appContext.getResources().getDrawable(resId), width);
        else
            return XMLParser.getInstance(appContext).getIcon(packageName, className, id, width, width);
	}
	

	/**
	 * Layout 1 is handed off entirely to getSquaredAppIcon. Otherwise the disc color always comes
	 * from the system icon's palette, even when a themed glyph is then drawn on top.
	 */
	@Override
	public Bitmap getHomeScreenAppIcon(int action, @NonNull String packageName, @NonNull String className, int id, int width,
	         AbstractConfig config){
        Log.v(TAG, "requiring icon for a "+ new ComponentName(packageName, className).toString());

        if(config.getLayout() == 1)
            return getSquaredAppIcon(action, packageName, className, id, width);

        Bitmap squaredBg =  Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Drawable original = SystemUtilities.getDefaultIcon(appContext, packageName, className, id, 2);
        Log.v(TAG, "icon for " + new ComponentName(packageName, className).toString()+" " + (original!=null));
        Bitmap custom = tool.drawableToBitmap(original);
        drawCircledBackground(squaredBg, custom);
        int inset = (int) (width*0.7f);
        Bitmap normal = getIcon(action, packageName, className, id, inset);
        
    	if(normal!=null){
    		Canvas canvas = new Canvas(squaredBg);//la voglio mettere dentro al back

    		canvas.drawBitmap(normal,
                     (canvas.getWidth()-inset)/2, (canvas.getHeight()-inset)/2, null);
    		canvas.save();
    	}
    	else{
    		// Fallback path: the system icon is drawn into an inset-sized bitmap with a margin of
    		// inset/24, its logo is extracted, and the result is centered. Width 192 gives inset
    		// 134, margin 5 and placement offset 29.
    		Bitmap squaredFg =  Bitmap.createBitmap(inset, inset, Bitmap.Config.ARGB_8888);
    		Canvas canvas = new Canvas(squaredFg);
    		
            int off = canvas.getWidth()/24;
            original.setBounds(off, off,
                    canvas.getWidth()-off, canvas.getHeight()-off);
            original.draw(canvas);
    		canvas.save();
    		
    		squaredFg = GraphicLibrary.extractLogo(squaredFg);
    		
    		canvas = new Canvas(squaredBg);
    		Paint paint = new Paint ();
    		paint.setAntiAlias(true);
    		paint.setDither(true);
    		paint.setFilterBitmap(true);
    		canvas.drawBitmap(squaredFg,
                    (canvas.getWidth()-inset)/2,
                    (canvas.getHeight()- inset)/2,
                    paint);
    		canvas.save();

    	}

         
        return squaredBg;
	}

    /**
     * Layout 1 goes to the squircle drawer variant. Otherwise the disc color comes from the
     * shortcut bitmap's palette, and the bitmap is placed at 70% with a margin of inset/24.
     */
    @Override
    public Bitmap getHomeScreenShortcutIcon(int action, @NonNull String packageName, @NonNull Bitmap original, int id,int width,  AbstractConfig config){
        if(config.getLayout() == 1)
            return getDrawerShortcutIcon(packageName, original, id, width);

        Bitmap squaredBg = Bitmap.createBitmap(width,width, Bitmap.Config.ARGB_8888);
        drawCircledBackground(squaredBg, original);

        int inset = (int) (width*.7f);
        Bitmap squaredFg = Bitmap.createBitmap(inset, inset, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(squaredFg);
        BitmapDrawable customShortcut = new BitmapDrawable(original);
        int off = canvas.getWidth()/24;
        customShortcut.setBounds(off, off,
                canvas.getWidth()- off, canvas.getHeight()- off);
        customShortcut.draw(canvas);

        canvas.save();
        // contact shortcuts keep their picture as it is
        if(action != SHORTCUT || packageName == null || !packageName.contains("contact"))
            squaredFg = GraphicLibrary.extractLogo(squaredFg);
        // After the optional logo extraction, the foreground is composited onto the disc with
        // filtering, centered at (width - inset) / 2.
        canvas = new Canvas(squaredBg);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setFilterBitmap(true);
        int offset = (canvas.getWidth()-inset)/2;
        canvas.drawBitmap(squaredFg, offset,offset, p);
        canvas.save();


        return squaredBg;
    }

    @Override
    public Bitmap getFolderIcon(@NonNull Bitmap base, int width, AbstractConfig config) {
        // Folders take no hash or palette; the layout and the optional preview bitmap decide
        // everything.
        return drawFolder(config, base, width);
    }
    
    /**
     * Every app goes through this path when squared, or when drawn in the drawer. The seed is the
     * hash of purpose, package and class concatenated, so purpose -1 hashes a string starting with
     * "-1". String.hashCode is deterministic, so repeated requests for the same component get the
     * same color, gradient, texture and tint choices.
     */
    public Bitmap getSquaredAppIcon(int purpose, String packageName, String className, int id, int width){
        Log.v(TAG, "requiring icon for a "+ new ComponentName(packageName, className).toString());
        Bitmap squaredBg = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Drawable original = SystemUtilities.getDefaultIcon(appContext, packageName, className, id, 2);

        Log.v(TAG, "icon for " + new ComponentName(packageName, className).toString()+" " + (original!=null));
        int hash = (purpose+packageName+className).hashCode();

        // The system icon's palette decides the color when the icon converts to a bitmap; the hash
        // only matters if the bitmap is null.
        int color = getIdealColor(tool.drawableToBitmap(original), hash);
        drawSquircleBackground(color, squaredBg, hash);

        int  inset = (int) (width*0.7f);
        Bitmap normal = getIcon(purpose, packageName, className, id, inset);


        
    	if(normal!=null){

    		//la voglio mettere dentro al back

            int shadow = inset/48;
            // The shadow size scales with the glyph, e.g. inset 134 gives 134 / 48 = 2.
            normal = GraphicLibrary.addShadow(normal, 0x33000000, shadow, 0, shadow);

            Canvas canvas = new Canvas(squaredBg);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            // Alpha 240 of 255 lets a little of the gradient show through the glyph.
            paint.setAlpha(240);
            int off = (canvas.getWidth() - inset) / 2;
            // About one hash in ten gets its glyph tinted in place before it is drawn. Because
            // hash % 10 == 0, the tint seed hash + 3 is never a multiple of 10, so the tint never
            // starts from white.
            if(hash % 10 == 0) {
                applyColorFilter(normal, color, hash);
            }
            canvas.drawBitmap(normal, off, off, paint);
            canvas.save();

    	}
    	else{
            inset = (int) (width * 0.7);
    		Bitmap squaredFg =  Bitmap.createBitmap(inset, inset, Bitmap.Config.ARGB_8888);
    		Canvas canvas = new Canvas(squaredFg);
    		
            int off = canvas.getWidth()/24;
            original.setBounds(off, off,
                    canvas.getWidth()-off, canvas.getHeight()-off);
            original.draw(canvas);
    		canvas.save();
    		
    		///normalizzo l'img una seconda volta
    		squaredFg = GraphicLibrary.extractLogo(SystemUtilities.normalize(squaredFg));

            squaredFg = GraphicLibrary.addShadow(squaredFg, 0x33000000, off, 0, off);

            canvas = new Canvas(squaredBg);
    		Paint paint = new Paint ();
    		paint.setAntiAlias(true);
    		paint.setDither(true);
    		paint.setFilterBitmap(true);
            if(hash % 10 == 0) {
                applyColorFilter(squaredFg, color, hash);
            }
    		canvas.drawBitmap(squaredFg,
                    (canvas.getWidth()-inset)/2,
                    (canvas.getHeight()- inset)/2,
                    paint);
    		canvas.save();

    	}

         
        return squaredBg;
	}

    /**
     * Renders a gradient seeded with hash + 3 into a mask and multiplies it onto the bitmap in
     * place. Transparent pixels stay transparent and opaque ones take on the gradient's hues.
     * Example: hash 10 gives seed 13, so the hue shifts -10 (13 % 3 = 1) and the orientation is
     * TL_BR (13 * 3 / 100 = 0). The mask uses the width for both sides, so the bitmap is taken to
     * be square.
     */
    private void applyColorFilter(Bitmap normal, int color, int hash) {
        Canvas canvas = new Canvas(normal);
        Drawable gradient = createGradient(color, hash + 3);
        gradient.setBounds(0, 0, normal.getWidth(), normal.getHeight());
        
		Bitmap mask = Bitmap.createBitmap(normal.getWidth(), normal.getWidth(), normal.getConfig());
		gradient.draw(new Canvas(mask));
		
		Paint paint = new Paint();
		paint .setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));			
		canvas.drawBitmap(mask, 0, 0, paint);
    }


	@Override
	public Bitmap getDrawerAppIcon(String packageName,
			String className, int id, int width) {
		// Purpose -1 matches no bundled drawable, so drawer glyphs always come from XMLParser or
		// the system icon, and always in the squircle layout whatever the config.
		return getSquaredAppIcon(-1,packageName, className, id, width);
	}

    /**
     * The seed is the hash of package plus id. The shortcut bitmap's palette picks the color, so
     * the seed only shapes the gradient and texture. The bitmap is scaled into a centered square
     * of 65% of the width: width 192 gives inset 124 and the rect (34,34)-(158,158). Packages
     * containing "contact" skip logo extraction and normalization and are drawn as given.
     */
    @Override
    public Bitmap getDrawerShortcutIcon(@NonNull String packageName, @NonNull Bitmap original, int id, int width) {
        Bitmap squaredBg = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        int hash = (packageName+id).hashCode();

        int color = getIdealColor(original, hash);
        drawSquircleBackground(color, squaredBg, hash);

        int inset = (int) (width*.65f);
        Bitmap normal = (packageName == null || !packageName.contains("contact")) ?
                SystemUtilities.normalize(GraphicLibrary.extractLogo(original)):original;

        Canvas canvas = new Canvas(squaredBg);
        Paint paint = new Paint ();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(normal,
                null,
                new Rect((canvas.getWidth()-inset)/2,
                        (canvas.getHeight()- inset)/2,
                        (canvas.getWidth()+inset)/2,
                        (canvas.getHeight()+ inset)/2),
                paint);
        canvas.save();


        return squaredBg;
    }

    @Override
    public Bitmap getCategoryIcon(String name) {
        // No category icons are supplied; callers receive null for every name.
        return null;
    }
}
