package com.inprise.vbroker.ObjLocation;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.UserException;
import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingIteratorHolder;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

/**
 * Stand-in for VisiBroker's smart agent helper (not available): the LocationService reference
 * (the CORBA naming service, see com.inprise.vbroker.orb.ORB) is read as the agent; the instances
 * of an interface are the names bound there to objects of that repository id.
 */
public class AgentHelper {

    public static AgentOperations narrow(org.omg.CORBA.Object obj) {
        NamingContext context = NamingContextHelper.narrow(obj);
        return repository_id -> {
            BindingListHolder bindings = new BindingListHolder();
            context.list(1000, bindings, new BindingIteratorHolder());
            List descs = new ArrayList();
            for (Binding binding : bindings.value) {
                try {
                    if (context.resolve(binding.binding_name)._is_a(repository_id))
                        descs.add(new Desc(binding.binding_name[0].id));
                } catch (UserException e) {
                    // unbound meanwhile
                }
            }
            return (Desc[]) descs.toArray(new Desc[0]);
        };
    }
}
