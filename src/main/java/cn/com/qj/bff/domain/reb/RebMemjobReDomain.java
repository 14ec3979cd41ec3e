/*
 * The returned form of RebMemjobDomain; it adds no fields.
 */
package cn.com.qj.bff.domain.reb;

public class RebMemjobReDomain extends RebMemjobDomain {
}
