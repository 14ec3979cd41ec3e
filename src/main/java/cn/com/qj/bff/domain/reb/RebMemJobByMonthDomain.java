/*
 * Reuses RebUpointsClearDomain's tenant, member and memjob code without adding any field.
 */
package cn.com.qj.bff.domain.reb;

public class RebMemJobByMonthDomain extends RebUpointsClearDomain {
}
