/*
 * Builds a rounded seek bar look in code instead of from resources. A two-layer track (fill plus
 * shadowed outline) sits under a white fill that is clipped from the left, and both layers are
 * tagged with the platform ids so the seek bar draws the progress level into the clipped layer.
 */
package com.velbeno.gifshow.album.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatSeekBar;

import util.DisplayUtil;

public class KSAlbumSeekBar extends AppCompatSeekBar {
    public KSAlbumSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float outerRadis = DisplayUtil.dp(36.0f);
        RectF inset = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        // RoundRectShape takes an x/y radius pair for each of the four corners, so eight equal
        // values give every corner the same 36dp curve.
        float[] outerRadii = {outerRadis, outerRadis, outerRadis, outerRadis, outerRadis, outerRadis, outerRadis, outerRadis};
        // Track background: translucent fill plus a thin shadowed outline
        RoundRectShape roundRectOutter = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable shapeDrawOutter = new ShapeDrawable(roundRectOutter);
        shapeDrawOutter.getPaint().setColor(1291845631);
        shapeDrawOutter.getPaint().setStyle(Paint.Style.FILL);

        // A second shape is needed because one Paint has one style, and the outline must stroke
        // while the layer under it fills.
        RoundRectShape shadow = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable shapeDrawShadown = new ShapeDrawable(shadow);
        shapeDrawShadown.getPaint().setColor(251658240);
        shapeDrawShadown.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawShadown.getPaint().setStrokeWidth(1.0f);
        shapeDrawShadown.getPaint().setShadowLayer(DisplayUtil.dp(4.0f), 0.0f, 0.0f, 1073741824);
        // Layers draw in array order, so the outline and its shadow paint over the fill.
        LayerDrawable proLayerDrawable = new LayerDrawable(new Drawable[]{shapeDrawOutter, shapeDrawShadown});

        // Progress: white fill clipped horizontally from the left
        RoundRectShape inRound = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable shapeDrawInner = new ShapeDrawable(inRound);
        shapeDrawInner.getPaint().setColor(Color.WHITE);
        shapeDrawInner.getPaint().setStyle(Paint.Style.FILL);
        InsetDrawable inlayDrawable = new InsetDrawable(shapeDrawInner, 0, 0, 0, 0);
        // Left gravity with horizontal orientation reveals the fill from the left edge,
        // its width following the drawable's level.
        ClipDrawable clipInner = new ClipDrawable(inlayDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        LayerDrawable pro = new LayerDrawable(new Drawable[]{proLayerDrawable, clipInner});
        // ProgressBar looks up its layers by these ids and sets the level of the
        // android.R.id.progress layer, so the ClipDrawable widens as progress grows.
        pro.setId(0, android.R.id.background);
        pro.setId(1, android.R.id.progress);
        setProgressDrawable(pro);
    }
}
