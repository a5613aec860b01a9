// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator):
// the marker a CommonNavigator draws under its titles; a View implementing it is shown over them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Empty here, unlike MagicIndicator's interface, which declares page-scroll and position
 * callbacks.
 */
public interface IPagerIndicator {
}
