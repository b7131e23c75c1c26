/*
 * In this stub only these do any work: Iclose, the version and password calls, lookups of
 * collaborations, templates, connectors, business objects, native maps and relationships, the
 * scheduler and benchmark services, blob create and retrieve, and reading runtime entity config.
 * Every other operation throws CORBA NO_IMPLEMENT.
 */
package Server;

import PrideTia.*;

import org.omg.CORBA.NO_IMPLEMENT;

/**
 * Stand-in for the InterChange Server's repository session (the server is not rebuilt): the
 * servant that InterChangeServer hands out from IgetRepositorySession, built on 002's
 * IReposSessionPOA. The repository objects it hands out (ReposObjects) read the components in the
 * engine's repository store. Operations that the project's clients do not call answer NO_IMPLEMENT.
 */
public class ReposSession extends IReposSessionPOA {

    private final InterChangeServer engine;

    private final ReposObjects.POA poa;

    ReposSession(InterChangeServer engine) {
        this.engine = engine;
        this.poa = engine::reference;
    }


    // the deployed component, or the error the caller catches
    private Repository.Component component(String type, String name) throws ICwServerException {
        Repository.Component c = engine.repository.get(type, name);
        if (c == null)
            throw new ICwServerException("No " + type + " " + name + " in the repository");
        return c;
    }

    /**
     * Wraps the missing-component error as ICxServerError with the same message for operations
     * declared with that error; the template and native map lookups call component and throw
     * ICwServerException instead.
     */
    private Repository.Component find(String type, String name) throws ICxServerError {
        try {
            return component(type, name);
        } catch (ICwServerException e) {
            throw new ICxServerError(e.IerrorMessage);
        }
    }

    public void IsubscribeUpdate(String p0, IobjectUpdateCallback p1) { throw new NO_IMPLEMENT(); }
    public void IunSubscribeUpdate(IobjectUpdateCallback p0) { throw new NO_IMPLEMENT(); }
    public void IsaveBO(IReposBusObjSpec p0) { throw new NO_IMPLEMENT(); }
    public void IsaveCollab(IReposCollaboration p0) { throw new NO_IMPLEMENT(); }
    public void IsaveConn(IReposConnector p0) { throw new NO_IMPLEMENT(); }
    public void IsaveMap(IReposNativeMapDefinition p0) { throw new NO_IMPLEMENT(); }
    public void IsaveMapProperties(IReposNativeMapDefinition p0) { throw new NO_IMPLEMENT(); }
    public void IsavePrj(IReposProject p0) { throw new NO_IMPLEMENT(); }
    public void IsaveRel(IReposRelationshipDefinition p0, boolean p1) { throw new NO_IMPLEMENT(); }
    public void IsaveTemplate(IReposCollaborationTemplate p0) { throw new NO_IMPLEMENT(); }
    public IStringEnumeration IcompileTemplate(IReposCollaborationTemplate p0) { throw new NO_IMPLEMENT(); }
    public IStringEnumeration IcompileMap(IReposNativeMapDefinition p0) { throw new NO_IMPLEMENT(); }
    public void InotifyDropRepository() { throw new NO_IMPLEMENT(); }
    public void Iopen(String p0, String p1) { throw new NO_IMPLEMENT(); }
    public void Iclose() {
        try {
            // Releases this servant by its object id; a CORBA user exception from the release
            // comes back as INTERNAL.
            engine.release(_object_id());
        } catch (org.omg.CORBA.UserException e) {
            throw new org.omg.CORBA.INTERNAL(e.toString());
        }
    }
    public String IgetRepositoryVersion() { return InterChangeServer.VERSION; }
    public IReposProject IcreateProject(String p0) { throw new NO_IMPLEMENT(); }
    public IReposProject IgetProject(String p0) { throw new NO_IMPLEMENT(); }
    public void IdeleteProject(String p0) { throw new NO_IMPLEMENT(); }
    public String[] IgetAllProjectNames() { throw new NO_IMPLEMENT(); }
    public CollabAndDescription[] IgetCollaborationTemplateInfo() { throw new NO_IMPLEMENT(); }
    public CollabAndDescription IgetTemplateInfo(String p0) { throw new NO_IMPLEMENT(); }
    public CollaborationDetailedDescription[] IgetAllCollaborationDescriptions() { throw new NO_IMPLEMENT(); }
    public IReposCollaborationTemplate IcreateCollaborationTemplate(String p0) { throw new NO_IMPLEMENT(); }
    public void IcreateCollaboration2(String p0) { throw new NO_IMPLEMENT(); }
    public IReposCollaborationTemplate IgetCollaborationTemplate(String name) throws ICwServerException {
        return IReposCollaborationTemplateHelper.narrow(poa.reference(new ReposObjects.Collaboration(component("CollaborationTemplate", name), poa)));
    }
    public void IdeleteCollaborationTemplate(String p0) { throw new NO_IMPLEMENT(); }
    public void IdeleteCollaborationTemplateClmOption(String p0, boolean p1) { throw new NO_IMPLEMENT(); }
    public IReposCollTemplateEnum IgetAllCollaborationTemplates() { throw new NO_IMPLEMENT(); }
    public IReposCollTemplateEnum IgetCollaborationTemplates(boolean p0) { throw new NO_IMPLEMENT(); }
    public IReposCollaboration IcreateCollaboration(String p0, String p1) { throw new NO_IMPLEMENT(); }
    public IReposCollaboration IgetCollaboration(String name) throws ICxServerError {
        return IReposCollaborationHelper.narrow(poa.reference(new ReposObjects.Collaboration(find("Collaboration", name), poa)));
    }
    public void IdeleteCollaboration(String p0) { throw new NO_IMPLEMENT(); }
    public IReposCollabEnum IgetAllCollaborations() { throw new NO_IMPLEMENT(); }
    public IReposBusObjSpec IcreateEmptyBusObjSpec(String p0) { throw new NO_IMPLEMENT(); }
    public void IaddBusObjSpec(IReposBusObjSpec p0) { throw new NO_IMPLEMENT(); }
    public void IdeleteBusObjSpec(String p0) { throw new NO_IMPLEMENT(); }
    public void IdeleteBusObjSpecWithRefs(String p0) { throw new NO_IMPLEMENT(); }
    public void IdeleteBusObjSpecNoDirUpdate(String p0) { throw new NO_IMPLEMENT(); }
    public IReposBusObjSpec IgetBusObjSpec(String name) throws ICxServerError {
        // This stub only checks that the business object exists: the spec servant it returns
        // overrides nothing, so it carries none of the definition.
        find("BusinessObject", name);
        return IReposBusObjSpecHelper.narrow(poa.reference(new IReposBusObjSpecPOA() { }));
    }
    public IReposBusObjSpecEnum IgetAllBusObjSpecs() { throw new NO_IMPLEMENT(); }
    public boolean IisSpecialBusObjSpec(String p0) { throw new NO_IMPLEMENT(); }
    public IStringEnumeration IgetEventAttributesNames(String[] p0) { throw new NO_IMPLEMENT(); }
    public IReposStringEnum IgetBusinessObjectSchema(String p0, boolean p1) { throw new NO_IMPLEMENT(); }
    public void IsaveBusinessObjectSchema(String p0, boolean p1) { throw new NO_IMPLEMENT(); }
    public IReposConnector IcreateConnector(String p0) { throw new NO_IMPLEMENT(); }
    public IReposConnector IgetConnector(String name) throws ICxServerError {
        return IReposConnectorHelper.narrow(poa.reference(new ReposObjects.Connector(find("Connector", name), poa)));
    }
    public void IdeleteConnector(String p0) { throw new NO_IMPLEMENT(); }
    public IReposConnectorEnum IgetAllConnectors() { throw new NO_IMPLEMENT(); }
    public IResource[] IgetDefaultConnectorResources() { throw new NO_IMPLEMENT(); }
    public IReposNativeMapDefinition IcreateNativeMapDefinition(NativeMapInstanceAttributes p0) { throw new NO_IMPLEMENT(); }
    public IReposNativeMapDefinition IcreateEmptyNativeMapDefinition(String p0, String p1) { throw new NO_IMPLEMENT(); }
    public IReposNativeMapDefinition IgetNativeMapDefinition(NativeMapId id) throws ICwServerException {
        return IReposNativeMapDefinitionHelper.narrow(poa.reference(new ReposObjects.NativeMap(component("NativeMap", id.name), engine.domain)));
    }
    public NativeMapInstanceAttributes IgetNativeMapDescription(NativeMapId p0) { throw new NO_IMPLEMENT(); }
    public NativeMapInstanceAttributes[] IgetNativeMapDescriptions() { throw new NO_IMPLEMENT(); }
    public void IdeleteNativeMap(NativeMapId p0) { throw new NO_IMPLEMENT(); }
    public IReposMercatorMapDefinition IcreateMercatorMapDefinition(MercatorMapInstanceAttributes p0) { throw new NO_IMPLEMENT(); }
    public IReposMercatorMapDefinition IgetMercatorMapDefinition(String p0) { throw new NO_IMPLEMENT(); }
    public IReposMercatorMapDefinition IcreateEmptyMercatorMapDefinition(String p0) { throw new NO_IMPLEMENT(); }
    public IReposMercatorMapDefinition IgetBaseMercatorMapDefinition() { throw new NO_IMPLEMENT(); }
    public MercatorMapInstanceAttributes IgetMercatorMapDescription(String p0) { throw new NO_IMPLEMENT(); }
    public MercatorMapInstanceAttributes[] IgetMercatorMapDescriptions() { throw new NO_IMPLEMENT(); }
    public void IdeleteMercatorMap(String p0) { throw new NO_IMPLEMENT(); }
    public String IgetMercBaseMapName() { throw new NO_IMPLEMENT(); }
    public IReposRelationshipDefinition IcreateEmptyRelationshipDefinition(RelationshipDefinitionId p0) { throw new NO_IMPLEMENT(); }
    public IReposRelationshipDefinition IcreateRelationshipDefinition(RelationshipDefinitionInstanceAttributes p0) { throw new NO_IMPLEMENT(); }
    public IReposRelationshipDefinition IgetRelationshipDefinition(RelationshipDefinitionId id) throws ICxServerError {
        return IReposRelationshipDefinitionHelper.narrow(poa.reference(
            new ReposObjects.Relationship(find("Relationship", id.name), engine.domain, engine.cachedRelationships)));
    }
    public RelationshipDefinitionInstanceAttributes IgetRelationshipDefinitionDescription(RelationshipDefinitionId p0) { throw new NO_IMPLEMENT(); }
    public int IgetRelationshipDefinitionState(RelationshipDefinitionId p0) { throw new NO_IMPLEMENT(); }
    public RelationshipDefinitionInstanceAttributes[] IgetRelationshipDefinitionDescriptions() { throw new NO_IMPLEMENT(); }
    public void IdeleteRelationshipDefinition(RelationshipDefinitionId p0) { throw new NO_IMPLEMENT(); }
    public IReposRelationshipDefinitionGlobalDefaults IgetRelationshipDefinitionGlobalDefaults() { throw new NO_IMPLEMENT(); }
    public IReposRelationshipDefinitionGlobalDefaults IgetExistingRelationshipGlobalDefaults(boolean p0) { throw new NO_IMPLEMENT(); }
    public void IcreateUser(String p0, String p1) { throw new NO_IMPLEMENT(); }
    public void IdeleteUser(String p0) { throw new NO_IMPLEMENT(); }
    public void IchangePassword(String identity, String oldPassword, String newPassword) throws ICxServerError {
        engine.changePassword(identity, oldPassword, newPassword);
    }
    public void ICreateRepository() { throw new NO_IMPLEMENT(); }
    public void IDeleteRepository() { throw new NO_IMPLEMENT(); }
    public CollabId[] IgetAllCollabTemplateNames() { throw new NO_IMPLEMENT(); }
    public CollabId[] IgetAllCollaborationNames() { throw new NO_IMPLEMENT(); }
    public IReposStringEnum IgetAllCollabTemplateNamesOnly() { throw new NO_IMPLEMENT(); }
    public IReposStringEnum IgetAllCollaborationNamesOnly() { throw new NO_IMPLEMENT(); }
    public IReposStringEnum IgetAllConnectorNames() { throw new NO_IMPLEMENT(); }
    public IReposStringEnum IgetAllBusObjSpecNames() { throw new NO_IMPLEMENT(); }
    public String[] IgetAllMercatorMapNames() { throw new NO_IMPLEMENT(); }
    public NativeMapId[] IgetAllNativeMapNames() { throw new NO_IMPLEMENT(); }
    public NativeMapWithState[] IgetAllNativeMapsWithState() { throw new NO_IMPLEMENT(); }
    public NativeMapId[] IgetRelatedMapNames(String p0, int p1) { throw new NO_IMPLEMENT(); }
    public String[] IgetConnsThatSupportSpec(String p0) { throw new NO_IMPLEMENT(); }
    public String[] IgetCollabsThatSupportSpec(String p0) { throw new NO_IMPLEMENT(); }
    public CollabAndPortForSpec[] IgetCollabsAndPortsForSpec(String p0) { throw new NO_IMPLEMENT(); }
    public String IgetModelVersion() { throw new NO_IMPLEMENT(); }
    public IPersistentScheduler IgetJobScheduler() {
        // The scheduler here is an anonymous POA that overrides nothing.
        return IPersistentSchedulerHelper.narrow(engine.service("scheduler", () -> new IPersistentSchedulerPOA() { }));
    }
    public IReposBenchmark IgetBenchmark() {
        return IReposBenchmarkHelper.narrow(engine.service("benchmark", () -> new ReposObjects.Benchmark(engine)));
    }
    public IReposBlob IcreateReposBlob(String type) {
        // A new blob starts with an empty id and null data.
        return IReposBlobHelper.narrow(poa.reference(new ReposObjects.Blob(engine.blobs, type, "", null)));
    }
    public IReposBlob IretrieveReposBlob(String type, String id) throws ICwServerException {
        byte[] data;
        try {
            data = engine.blobs.get(type, id);
        } catch (java.sql.SQLException e) {
            throw new ICwServerException(e.toString());
        }
        if (data == null)
            throw new ICwServerException("No blob " + type + ":" + id);
        return IReposBlobHelper.narrow(poa.reference(new ReposObjects.Blob(engine.blobs, type, id, data)));
    }
    public IDependencyGeneration IcreateDependencyGeneration() { throw new NO_IMPLEMENT(); }
    public String IgetRuntimeEntityConfig(String query) throws ICwServerException {
        return ReposObjects.runtimeEntityConfig(engine.repository, query);
    }
    public void IsetRuntimeEntityConfig(String p0, String p1) { throw new NO_IMPLEMENT(); }
    public String IgetReposCopyRuntimeEntityConfig(String p0, boolean p1) { throw new NO_IMPLEMENT(); }
    public void IsetReposCopyRuntimeEntityConfig(String p0, String p1, boolean p2) { throw new NO_IMPLEMENT(); }
    public void IloadConnector(String p0) { throw new NO_IMPLEMENT(); }
}
