/*
 * A text view that takes HTML text and size settings from XML attributes, falling back to the Text
 * style, and draws with a rounded font loaded from assets. Text has '#000000' replaced by the
 * text_color resource before HTML parsing. Sizes are given as level codes that getSizeDimension
 * turns into pixel dimensions; applyAutoSize sets the size and, when a fallback level is non-zero,
 * turns on uniform auto-sizing between the fallback's size and that size.
 */
package cib.org.splashexpansion;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

public class TextViewCustom extends AppCompatTextView
{
    /**
     * sizeLevel is a level code for getSizeDimension; fallbackSizeLevel 0 means auto-size is off;
     * step and unit go straight to TextViewCompat's auto-size setup.
     */
    public int         sizeLevel        ;
    public int         fallbackSizeLevel;
    public int         autoSizeStep     ;
    public int         autoSizeUnit     ;
    public TextViewCustom(Context context) {super(context);   initAttributes(context, null);}
    public TextViewCustom(Context context, AttributeSet attrs) {super(context, attrs); initAttributes(context, attrs);}
    /**
     * Defaults: size level 7 (GAME size), fallback 0 (no auto-size), step 5, unit 0.
     */
    public final void initAttributes(Context context, AttributeSet attrs)
    {
        // Values not set in XML come from R.style.Text, then from the getInt defaults below.
        TypedArray attributes  = context.obtainStyledAttributes(attrs, R.styleable.TextViewCustom, 0, R.style.Text);
        String     text        = attributes.getString (R.styleable.TextViewCustom_cTextHtml);
        this.sizeLevel                                 = attributes.getInt(R.styleable.TextViewCustom_cTextSize, 7);
        this.fallbackSizeLevel                         = attributes.getInt(R.styleable.TextViewCustom_cTextMinSize, 0);
        this.autoSizeStep                              = attributes.getInt(R.styleable.TextViewCustom_cTextGranuly, 5);
        this.autoSizeUnit                              = attributes.getInt(R.styleable.TextViewCustom_cTextUnit, 0);
        attributes.recycle();
        setTextHtml (text);
        // A fontSize of 0 makes applyAutoSize take the pixel size of sizeLevel.
        applyAutoSize (0, sizeLevel, fallbackSizeLevel, this.autoSizeStep, this.autoSizeUnit);
        Typeface fontFamily   = Typeface.createFromAsset (getContext().getAssets(), "fonts/arial_rounded.ttf");
        setTypeface          (fontFamily);
    }
    public void setTextHtml (String s)
    {
        if (s != null)
        {
        // Only the exact string '#000000' is replaced; '#000' or other spellings keep their color.
        // Null input leaves the current text.
        final String HTML_BLACK = "#000000";
        String textColor              = getResources()
                                       .getString(R.color.text_color);
        String sHtml = s.replace(HTML_BLACK, textColor);
        setText (Html.fromHtml (sHtml, Html.FROM_HTML_MODE_LEGACY));
        }
    }
    public void setNewTextSize (int sizeLevel)
    {
        this.sizeLevel = sizeLevel;
        // A fallback of 0 becomes 11, so after either setNewTextSize call auto-size is on, with
        // the SPLASH_TITLE size as its minimum.
        if (this.fallbackSizeLevel == 0) {this.fallbackSizeLevel = 11;}
        applyAutoSize(0, sizeLevel, fallbackSizeLevel, this.autoSizeStep, this.autoSizeUnit);
    }
    /**
     * Sets a pixel size directly and leaves sizeLevel unchanged; a size of 0 or below uses
     * sizeLevel instead.
     */
    public void setNewTextSize (float fontSize)
    {
        if (this.fallbackSizeLevel == 0) {this.fallbackSizeLevel = 11;}
        applyAutoSize(fontSize, sizeLevel, fallbackSizeLevel, this.autoSizeStep, this.autoSizeUnit);
    }
    public final void applyAutoSize (float fontSize, int sizeLevel, int fallbackSizeLevel, int autoSizeStep, int autoSizeUnit)
    {
        // The negated test also catches NaN.
        if (!(fontSize > 0.0f)) fontSize    = getSizeDimension(sizeLevel);
        // Pixels, because getSizeDimension returns getDimensionPixelSize values.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        if (fallbackSizeLevel != 0)
        {
        int minSize                         = (int) getSizeDimension(fallbackSizeLevel);
        int size                            = (int) fontSize;
        // Auto-size needs its maximum above its minimum: with a 30 px minimum and a 24 px size,
        // the maximum becomes 31.
        if (size <= minSize) {size          = minSize + 1;}
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minSize, size, autoSizeStep, autoSizeUnit);
        }
    }
    public final float getSizeDimension(int dimension)
    {
        float pixelSize;
        // 7 has no case and goes to GAME along with any other unlisted code; 0 and 12 share
        // INFINITY.
        switch (dimension)
        {
            case -1: {pixelSize = getResources().getDimensionPixelSize(R.dimen.MINIMUM);}break;
            case 0:
            case 12: { pixelSize = getResources().getDimensionPixelSize(R.dimen.INFINITY);}break;
            case 1:{ pixelSize = getResources().getDimensionPixelSize(R.dimen.TINY);}break;
            case 2: { pixelSize = getResources().getDimensionPixelSize(R.dimen.SMALL);}break;
            case 3: { pixelSize = getResources().getDimensionPixelSize(R.dimen.NORMAL);}break;
            case 4: { pixelSize = getResources().getDimensionPixelSize(R.dimen.BIG);}break;
            case 5: { pixelSize = getResources().getDimensionPixelSize(R.dimen.HUGE);}break;
            case 6: { pixelSize = getResources().getDimensionPixelSize(R.dimen.ENORMOUS);}break;
            case 8: { pixelSize = getResources().getDimensionPixelSize(R.dimen.TITLE);}break;
            case 9: { pixelSize = getResources().getDimensionPixelSize(R.dimen.HEADER);}break;
            case 10: { pixelSize = getResources().getDimensionPixelSize(R.dimen.SUBTITLE);}break;
            case 11: { pixelSize = getResources().getDimensionPixelSize(R.dimen.SPLASH_TITLE);}break;
            case 13: { pixelSize = getResources().getDimensionPixelSize(R.dimen.PINDROID);}break;
            default:{ pixelSize = getResources().getDimensionPixelSize(R.dimen.GAME);}break;
        }
        return pixelSize;
    }

}
