/*
 * Paints member-tier text on the home top bar and the mine page with a two-color linear gradient.
 * Each Type maps to one private GradientColors preset. applyVipStyle turns a tier name and an
 * expiry flag into a mine Type. Both apply methods hand the preset's textColors to
 * applyTextColors, which builds a shader from the text's size at that moment. Every preset here
 * leaves backgroundGradient empty, and only textColors is read.
 */
package com.velbeno.gifshow.valmedex.common.util

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

/**
 * 可灵会员页面通用颜色管理工具类
 */
object ValmeDexVipStyleUtils {

    data class GradientColors constructor(
        val backgroundGradient: List<String>,
        val textColors: TextColors
    )

    /**
     * Solid sets a plain text color. Gradient needs at least two entries, since only indexes 0 and
     * 1 are read, and each entry must parse with Color.parseColor.
     */
    sealed class TextColors {
        data class Solid(val color: String) : TextColors()
        data class Gradient(val colors: List<String>) : TextColors()
    }

    enum class Type {
        HOME_TOP_NOT_LOGGED_IN,
        HOME_TOP_NONE,
        HOME_TOP_GOLD,
        HOME_TOP_PRO,
        HOME_TOP_DIAMOND,
        HOME_TOP_DISABLE,
        MINE_VIP_GOLD,
        MINE_VIP_PRO,
        MINE_VIP_DIAMOND,
        MINE_VIP_DISABLE
    }

    // 首页顶部会员文本样式
    private val homeTopNotLoggedIn = GradientColors(
        backgroundGradient = emptyList(),
        textColors = TextColors.Gradient(listOf("#ABBBCC", "#FFFFFF"))
    )

    /**
     * Shares its colors with homeTopGold, so HOME_TOP_NONE and HOME_TOP_GOLD render alike.
     */
    private val homeTopNone = GradientColors(
        backgroundGradient = emptyList(),
        textColors = TextColors.Gradient(listOf("#FFE4AD", "#FFF7EB"))
    )

    private val homeTopGold = GradientColors(
        backgroundGradient = emptyList(),
        textColors = TextColors.Gradient(listOf("#FFE4AD", "#FFF7EB"))
    )

    private val homeTopPro = GradientColors(
        backgroundGradient = emptyList(),
        textColors = TextColors.Gradient(listOf("#C2DEFF", "#EBF6FF"))
    )

    private val homeTopDiamond = GradientColors(
        backgroundGradient = emptyList(),
        textColors = TextColors.Gradient(listOf("#CECCFF", "#EBECFF"))
    )

    private val homeTopDisable = GradientColors(
        backgroundGradient = emptyList(),
        textColors = TextColors.Gradient(listOf("#B0B4B8", "#B0B4B8"))
    )

    // 我的页面vip文本样式
    private val mineVipGold = GradientColors(
        backgroundGradient = emptyList(),
        textColors = TextColors.Gradient(listOf("#FFE4AD", "#FFF7EB"))
    )

    private val mineVipPro = GradientColors(
        backgroundGradient = emptyList(),
        textColors = TextColors.Gradient(listOf("#C2DEFF", "#EBF6FF"))
    )

    private val mineVipDiamond = GradientColors(
        backgroundGradient = emptyList(),
        textColors = TextColors.Gradient(listOf("#CECCFF", "#EBECFF"))
    )

    /**
     * Uses the same pair as homeTopNotLoggedIn.
     */
    private val mineVipDisable = GradientColors(
        backgroundGradient = emptyList(),
        textColors = TextColors.Gradient(listOf("#ABBBCC", "#FFFFFF"))
    )



    /**
     * 根据会员状态设置TextView渐变颜色
     */
    fun applyVipStyle(textView: TextView, name : String, isCurrentVipEnd: Boolean) {
        // An ended membership wins over the name, so it always gets the disabled colors.
        if(isCurrentVipEnd) {
            applyMineVipStyle(textView, Type.MINE_VIP_DISABLE, 270f)
        } else {
            // Matching ignores case, so "SVIP" picks the pro colors; any other name leaves the
            // text view untouched.
            when (name.lowercase()) {
                "vip" -> applyMineVipStyle(textView, Type.MINE_VIP_GOLD, 270f)
                "svip" -> applyMineVipStyle(textView, Type.MINE_VIP_PRO, 270f)
                "ssvip" -> applyMineVipStyle(textView, Type.MINE_VIP_DIAMOND, 270f)
            }
        }
    }

    /**
     * 根据类型设置渐变颜色
     */
    fun applyMineVipStyle(  textView: TextView, type: Type, angle: Float) {
        // Any non-mine Type, including every HOME_TOP value, falls to the disabled preset.
        val config = when (type) {
            Type.MINE_VIP_GOLD -> mineVipGold
            Type.MINE_VIP_PRO -> mineVipPro
            Type.MINE_VIP_DIAMOND -> mineVipDiamond
            else -> mineVipDisable
        }
        applyTextColors(textView, config.textColors, angle)
    }

    private fun applyTextColors(textView: TextView, textColors: TextColors, angle: Float) {
        // Size is read from the text set at the time of the call; if the text changes later, the
        // gradient keeps the old width until this runs again.
        val textWidth = textView.paint.measureText(textView.text.toString())
        val textHeight = textView.textSize

        // For text 120 px wide at textSize 40, the gradient runs corner to corner from (0,0) to
        // (120,40), and CLAMP holds the end colors past those points; invalidate is needed because
        // changing the paint alone does not redraw.
        when (textColors) {
            is TextColors.Solid -> {
                // A shader overrides the paint color, so it is cleared to let the solid color
                // show.
                textView.paint.setShader(null)
                textView.setTextColor(Color.parseColor(textColors.color))
            }
            is TextColors.Gradient -> {
                // 先清除现有的Shader
                textView.paint.setShader(null)
                // 创建线性渐变
                val shader = LinearGradient(
                    0f, 0f,textWidth, textHeight,
                    Color.parseColor(textColors.colors[0]),
                    Color.parseColor(textColors.colors[1]),
                    Shader.TileMode.CLAMP
                )
                // 设置Shader给Paint
                textView.paint.setShader(shader)
            }
        }
        // 强制重绘
        textView.invalidate()
    }

    /**
     * Any non-home Type, such as the MINE values, falls to the not-logged-in preset.
     */
    fun applyHomeTopStyle(textView: TextView, type: Type, angle: Float) {
        val config = when (type) {
            Type.HOME_TOP_DISABLE -> homeTopDisable
            Type.HOME_TOP_GOLD -> homeTopGold
            Type.HOME_TOP_PRO -> homeTopPro
            Type.HOME_TOP_DIAMOND -> homeTopDiamond
            Type.HOME_TOP_NONE -> homeTopNone
            else -> homeTopNotLoggedIn
        }

        applyTextColors(textView, config.textColors, angle)
    }
}
