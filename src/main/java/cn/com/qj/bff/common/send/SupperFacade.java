package cn.com.qj.bff.common.send;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Base of the facades: each forwards its calls to the remote services through htmlIBaseService.
 */
public abstract class SupperFacade {

    /**
     * Field injection, so a facade works only as a Spring bean. One built with new has a null
     * htmlIBaseService.
     */
    @Autowired
    protected HtmlIBaseService htmlIBaseService;
}
