/*
 * Adds nothing to RebUpointsClearDomain; saveSendMemjob and updateMemjobDate return it.
 */
package cn.com.qj.bff.domain.reb;

public class RebChannelsendReDomain extends RebUpointsClearDomain {
}
