/*
 * The returned form of RebPointsuserGoodsDomain; it adds no fields.
 */
package cn.com.qj.bff.domain.reb;

public class RebPointsuserGoodsReDomain extends RebPointsuserGoodsDomain {
}
