package pager

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pager adapter of fragment pages; behavior is FragmentPagerAdapter's (1: only the current page
 * is resumed).
 */
abstract class BaseFragmentPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior)
