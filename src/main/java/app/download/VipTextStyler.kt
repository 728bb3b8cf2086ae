/*
 * Checks membership type names and paints a TextView's text with a gradient shader chosen from the
 * theme, the stored VIP state and the given type.
 */
package app.download

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

object VipTextStyler {

    /**
     * Case-insensitive; only vip, svip and ssvip count. The recharge handler uses this to decide
     * whether a purchased type is stored.
     */
    fun isVipLevel(vipType: String) : Boolean {
        return when (vipType.lowercase()) {
            "vip" -> true
            "svip" -> true
            "ssvip" -> true
            else -> false
        }
    }

    /**
     * The gradient spans the measured width of the current text and uses the text size as its
     * height, so it must be reapplied after the text or text size changes.
     */
    fun applyVipTextGradient(
        vipType: String,
        isWhiteTheme: Boolean,
        textView: TextView,
    ) {
        val width = textView.paint.measureText(textView.text.toString())
        val height = textView.textSize

        // The white theme overrides everything else. Otherwise the stored isVipType, not the
        // vipType argument, decides between the per-type gradients and the single non-VIP color.
        textView.paint.shader = if (isWhiteTheme) {
            LinearGradient(
                0f,
                0f,
                width,
                height,
                Color.parseColor("#FAFFFE"),
                Color.parseColor("#FAFFFE"),
                Shader.TileMode.CLAMP
            )
        } else if (ValmedexUserManager.isVipType()) {
            // When the stored state is VIP but the type is unknown, the shader is set to null,
            // which removes any earlier gradient.
            when (vipType.lowercase()) {
                "vip" -> LinearGradient(
                    0f,
                    0f,
                    width,
                    height,
                    Color.parseColor("#FFE4AD"),
                    Color.parseColor("#FFF7EB"),
                    Shader.TileMode.CLAMP
                )

                "svip" -> LinearGradient(
                    0f,
                    0f,
                    width,
                    height,
                    Color.parseColor("#CECCFF"),
                    Color.parseColor("#EBECFF"),
                    Shader.TileMode.CLAMP
                )

                "ssvip" -> LinearGradient(
                    0f,
                    0f,
                    width,
                    height,
                    Color.parseColor("#E0E9FF"),
                    Color.parseColor("#C3ADFF"),
                    Shader.TileMode.CLAMP
                )

                else -> null
            }
            } else {
                LinearGradient(
                    0f,
                    0f,
                    width,
                    height,
                    Color.parseColor("#101114"),
                    Color.parseColor("#101114"),
                    Shader.TileMode.CLAMP
                )
        }
        // Setting the paint shader does not redraw the view by itself, so invalidate is needed.
        textView.invalidate()
    }
}
