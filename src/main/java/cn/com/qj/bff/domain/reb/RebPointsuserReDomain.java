/*
 * The returned form of RebPointsuserDomain; it adds no fields.
 */
package cn.com.qj.bff.domain.reb;

public class RebPointsuserReDomain extends RebPointsuserDomain {
}
