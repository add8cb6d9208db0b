// Stand-in for MagicIndicator's IPagerIndicator (com.github.hackware1993:MagicIndicator, not served): the app's adapter returns none.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
