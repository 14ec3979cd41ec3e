package cn.com.qj.bff.service.reb;

import cn.com.qj.bff.common.send.SupperFacade;

import org.springframework.stereotype.Repository;

/**
 * Facade over the remote reb.points service; the controller injects it and calls nothing yet.
 */
@Repository
public class RebPointsService extends SupperFacade{
}
