/*
 * FragmentPagerAdapter that serves a fixed list of fragments with matching tab titles, both given
 * to the constructor.
 */
package com.lorbevia.mango.ui.me.account.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class AudioDataTagTabAdapter(fm: FragmentManager, mFragments: List<Fragment>, mTitles: Array<String>) :
    FragmentPagerAdapter(fm) {
    private val fragments: List<Fragment> = mFragments
    private val titles: Array<String> = mTitles
    /**
     * The page count comes from titles, so fragments needs at least as many entries as titles, or
     * getItem goes out of bounds.
     */
    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

}
