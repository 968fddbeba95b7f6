// Stand-in for the Mobile Ads SDK's banner AdView (the SDK is not served, and no ad service is
// reached): a plain solid box of its AdSize, so that the banner slots can be seen.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class AdView extends View {
    private AdSize adSize = AdSize.BANNER;
    private final Paint paint = new Paint();

    public AdView(Context context) {
        super(context);
        paint.setColor(Color.rgb(255, 193, 7));
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        // no ad service is reached, so the unit id is not kept
    }

    /**
     * Unlike the SDK, this fetches no ad and calls no listener; it only redraws the box.
     */
    public void loadAd(AdRequest request) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // a gap above and below keeps stacked banners apart
        float gap = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(0, gap, getWidth(), getHeight() - gap, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(adSize.width * density), widthMeasureSpec),
                resolveSize(Math.round(adSize.height * density), heightMeasureSpec));
    }
}
