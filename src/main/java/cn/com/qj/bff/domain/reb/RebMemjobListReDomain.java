/*
 * The returned form of RebMemjobListDomain; it adds no fields.
 */
package cn.com.qj.bff.domain.reb;

public class RebMemjobListReDomain extends RebMemjobListDomain {
}
