package Server;

import PrideTia.*;

import org.omg.PortableServer.POA;

/**
 * Stand-in for a collaboration loaded in the InterChange Server (the server is not rebuilt):
 * InterChangeServer.IloadCollaboration makes one, IunloadCollaboration ends it. Its state is the
 * server's collaboration state (0 loaded, 1 active, 3 suspended; -1 once unloaded) and each change
 * sets the collaboration's member state in the domain (paused, running, stopped).
 */
public class CollaborationImpl extends ICollaborationPOA {

    static final int UNLOADED = -1, LOADED = 0, ACTIVE = 1, SUSPENDED = 3;

    final String name;
    private final DomainStateManager domain;
    private final POA poa;
    int state = UNLOADED;

    CollaborationImpl(String name, DomainStateManager domain, POA poa) {
        this.name = name;
        this.domain = domain;
        this.poa = poa;
    }

    void setState(int state) {
        synchronized (this) {
            this.state = state;
        }
        domain.setStatus(name, DomainStateManager.COLLABORATION, state == ACTIVE ? DomainStateManager.RUNNING
            : state == UNLOADED ? DomainStateManager.STOPPED : DomainStateManager.PAUSED);
    }

    synchronized int state() {
        return state;
    }

    // deactivates the collaboration and its state object once unloaded
    synchronized void release() throws org.omg.CORBA.UserException {
        if (stateObject != null)
            poa.deactivate_object(poa.reference_to_id(stateObject));
        poa.deactivate_object(poa.servant_to_id(this));
    }

    public void Iactivate() throws ICxServerError {
        if (state() == UNLOADED)
            throw new ICxServerError("Collaboration " + name + " is not loaded");
        setState(ACTIVE);
    }

    public void Iresume() throws ICxServerError {
        Iactivate();
    }

    public void Isuspend(boolean wait) {
        if (state() != UNLOADED)
            setState(SUSPENDED);
    }

    private ICollaborationState stateObject;

    public synchronized ICollaborationState IgetState() {
        if (stateObject != null)
            return stateObject;
        try {
            return stateObject = ICollaborationStateHelper.narrow(poa.servant_to_reference(new ICollaborationStatePOA() {
                public int IcollaborationStateValue() {
                    return state();
                }
            }));
        } catch (org.omg.CORBA.UserException e) {
            throw new org.omg.CORBA.INTERNAL(e.toString());
        }
    }
}
