package Server;

import PrideTia.*;

import java.util.HashMap;
import java.util.Map;

import org.omg.PortableServer.POA;

/**
 * Stand-in for a connector's controller in the InterChange Server (the server is not rebuilt) and
 * for its agent: IStart, IStop and IPause set the connector's member state in the domain, the
 * agent's Iactivate/Iresume/Irestart, Isuspend and Ideactivate/Iterminate set the agent's. The
 * status read back (IgetStatus) is the member state. Properties come from the connector's
 * configuration in the repository when it is known.
 */
public class ConnectorImpl extends IConnectorPOA {

    final String name;
    private final DomainStateManager domain;
    private final POA poa;
    final Map<String, String> properties = new HashMap<>();

    ConnectorImpl(String name, DomainStateManager domain, POA poa) {
        this.name = name;
        this.domain = domain;
        this.poa = poa;
    }

    public void IStart() {
        domain.setStatus(name, DomainStateManager.CONNECTOR, DomainStateManager.RUNNING);
    }

    public void IStop() {
        domain.setStatus(name, DomainStateManager.CONNECTOR, DomainStateManager.STOPPED);
    }

    public void IPause() throws ICwServerException {
        if (domain.status(name, DomainStateManager.CONNECTOR) == DomainStateManager.STOPPED)
            throw new ICwServerException("Connector " + name + " is not active");
        domain.setStatus(name, DomainStateManager.CONNECTOR, DomainStateManager.PAUSED);
    }

    private IConnStatus status;
    private IConnectorAgent agent;

    public synchronized IConnStatus IgetStatus() {
        if (status == null)
            status = IConnStatusHelper.narrow(reference(new IConnStatusPOA() {
            public int Status() {
                return domain.status(name, DomainStateManager.CONNECTOR);
            }
        }));
        return status;
    }

    public synchronized IConnectorAgent IgetConnectorAgent() {
        if (agent == null)
            agent = IConnectorAgentHelper.narrow(reference(new IConnectorAgentPOA() {
            public void Iactivate() { agent(DomainStateManager.RUNNING); }
            public void Iresume() { agent(DomainStateManager.RUNNING); }
            public void Irestart() { agent(DomainStateManager.STOPPED); agent(DomainStateManager.RUNNING); }
            public void Isuspend() { agent(DomainStateManager.PAUSED); }
            public void Ideactivate() { agent(DomainStateManager.STOPPED); }
            public void Iterminate() { agent(DomainStateManager.STOPPED); }
        }));
        return agent;
    }

    private void agent(int status) {
        domain.setStatus(name, DomainStateManager.AGENT, status);
    }

    public synchronized String IgetProperty(String property) {
        return properties.getOrDefault(property, "");
    }

    private org.omg.CORBA.Object reference(org.omg.PortableServer.Servant servant) {
        try {
            return poa.servant_to_reference(servant);
        } catch (org.omg.CORBA.UserException e) {
            throw new org.omg.CORBA.INTERNAL(e.toString());
        }
    }
}
