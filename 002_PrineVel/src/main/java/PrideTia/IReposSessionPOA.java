/*
 * Dispatches incoming CORBA requests for the repository session interface to the subclass that
 * implements its operations. When the ORB delivers a request, the instance _invoke looks up the
 * operation name in a static name-to-index table and rejects unknown names with BAD_OPERATION.
 * Known names pass their index on to the static _invoke. That static method reads the arguments
 * from the input stream in IDL parameter order and calls the matching abstract operation on the
 * target. It then writes either a normal reply with any result or an exception reply carrying the
 * one user exception that operation declares. The table, the two switches and the abstract
 * declarations must agree index by index and exception by exception for dispatch to work.
 */
package PrideTia;

import java.util.Dictionary;
import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Interface definition: IReposSession.
 * 
 */
public abstract class IReposSessionPOA extends Servant implements InvokeHandler, IReposSessionOperations {
    // Type-specific CORBA::Object operations
    public IReposSession _this() {
        // Asks the base Servant class for the generic object reference of this servant, which
        // depends on the servant's POA context. It then narrows that reference through the helper
        // to the typed IReposSession interface, so callers can invoke the repository operations on
        // it without casting.
        return IReposSessionHelper.narrow(super._this_object());
    }

    /**
     * Works like the no-argument form, but first hands the ORB to the base class so that a servant
     * not yet tied to an ORB can obtain its reference through this one. The result is narrowed
     * through the same helper.
     */
    public IReposSession _this(ORB orb) {
        return IReposSessionHelper.narrow(super._this_object(orb));
    }

    /**
     * Reports the repository IDs this servant supports and ignores both the POA and the object ID.
     * Every object served by this class therefore answers with the same single-entry list. The
     * array returned is the static field itself, shared by all instances.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId) {
        return __ids;
    }

    /**
     * Repository ID in the IDL:module/interface:version form. It is the only interface identity
     * this servant claims, so type checks against this servant's references succeed only for this
     * exact string.
     */
    private static String[] __ids = { "IDL:PrideTia/IReposSession:1.0" };

    // Maps each operation name to its dispatch index
    private static Dictionary _methods = new Hashtable();

    static {
        // Each entry maps the exact operation name a client sends to the index that both switches
        // below use. Lookup is case-sensitive and exact, with no trimming. The table is filled
        // once when the class loads and is only read after that. For example, a request named
        // IsubscribeUpdate yields 0, and case 0 of the static dispatcher reads a string and then a
        // callback reference.
        _methods.put("IsubscribeUpdate", new java.lang.Integer(0));
        _methods.put("IunSubscribeUpdate", new java.lang.Integer(1));
        // Indexes follow the order of these put calls, not alphabetical order and not the order of
        // the abstract declarations at the end of the class. Only the number stored here connects
        // a name to its case.
        _methods.put("IsaveBO", new java.lang.Integer(2));
        _methods.put("IsaveCollab", new java.lang.Integer(3));
        _methods.put("IsaveConn", new java.lang.Integer(4));
        _methods.put("IsaveMap", new java.lang.Integer(5));
        _methods.put("IsaveMapProperties", new java.lang.Integer(6));
        _methods.put("IsavePrj", new java.lang.Integer(7));
        _methods.put("IsaveRel", new java.lang.Integer(8));
        _methods.put("IsaveTemplate", new java.lang.Integer(9));
        _methods.put("IcompileTemplate", new java.lang.Integer(10));
        _methods.put("IcompileMap", new java.lang.Integer(11));
        _methods.put("InotifyDropRepository", new java.lang.Integer(12));
        // Iopen maps to 13. Case 13 reads two strings, calls the target, and on ICxServerError
        // writes an exception reply instead of an empty normal one.
        _methods.put("Iopen", new java.lang.Integer(13));
        _methods.put("Iclose", new java.lang.Integer(14));
        _methods.put("IgetRepositoryVersion", new java.lang.Integer(15));
        _methods.put("IcreateProject", new java.lang.Integer(16));
        _methods.put("IgetProject", new java.lang.Integer(17));
        _methods.put("IdeleteProject", new java.lang.Integer(18));
        _methods.put("IgetAllProjectNames", new java.lang.Integer(19));
        _methods.put("IgetCollaborationTemplateInfo", new java.lang.Integer(20));
        _methods.put("IgetTemplateInfo", new java.lang.Integer(21));
        _methods.put("IgetAllCollaborationDescriptions", new java.lang.Integer(22));
        _methods.put("IcreateCollaborationTemplate", new java.lang.Integer(23));
        // IcreateCollaboration2 at 24 and IcreateCollaboration at 30 are separate operations with
        // different arguments: case 24 reads one string and returns nothing, while case 30 reads
        // two strings and returns a collaboration.
        _methods.put("IcreateCollaboration2", new java.lang.Integer(24));
        _methods.put("IgetCollaborationTemplate", new java.lang.Integer(25));
        _methods.put("IdeleteCollaborationTemplate", new java.lang.Integer(26));
        _methods.put("IdeleteCollaborationTemplateClmOption", new java.lang.Integer(27));
        _methods.put("IgetAllCollaborationTemplates", new java.lang.Integer(28));
        _methods.put("IgetCollaborationTemplates", new java.lang.Integer(29));
        _methods.put("IcreateCollaboration", new java.lang.Integer(30));
        _methods.put("IgetCollaboration", new java.lang.Integer(31));
        _methods.put("IdeleteCollaboration", new java.lang.Integer(32));
        _methods.put("IgetAllCollaborations", new java.lang.Integer(33));
        _methods.put("IcreateEmptyBusObjSpec", new java.lang.Integer(34));
        _methods.put("IaddBusObjSpec", new java.lang.Integer(35));
        // This and the following put call start with a capital letter after the leading I, unlike
        // neighbours such as IcreateUser. Because lookup is case-sensitive, a request sent as
        // IcreateRepository or IdeleteRepository finds no entry and is rejected with
        // BAD_OPERATION.
        _methods.put("IdeleteBusObjSpec", new java.lang.Integer(36));
        _methods.put("IdeleteBusObjSpecWithRefs", new java.lang.Integer(37));
        _methods.put("IdeleteBusObjSpecNoDirUpdate", new java.lang.Integer(38));
        _methods.put("IgetBusObjSpec", new java.lang.Integer(39));
        _methods.put("IgetAllBusObjSpecs", new java.lang.Integer(40));
        _methods.put("IisSpecialBusObjSpec", new java.lang.Integer(41));
        _methods.put("IgetEventAttributesNames", new java.lang.Integer(42));
        _methods.put("IgetBusinessObjectSchema", new java.lang.Integer(43));
        _methods.put("IsaveBusinessObjectSchema", new java.lang.Integer(44));
        _methods.put("IcreateConnector", new java.lang.Integer(45));
        _methods.put("IgetConnector", new java.lang.Integer(46));
        _methods.put("IdeleteConnector", new java.lang.Integer(47));
        _methods.put("IgetAllConnectors", new java.lang.Integer(48));
        _methods.put("IgetDefaultConnectorResources", new java.lang.Integer(49));
        _methods.put("IcreateNativeMapDefinition", new java.lang.Integer(50));
        _methods.put("IcreateEmptyNativeMapDefinition", new java.lang.Integer(51));
        _methods.put("IgetNativeMapDefinition", new java.lang.Integer(52));
        _methods.put("IgetNativeMapDescription", new java.lang.Integer(53));
        _methods.put("IgetNativeMapDescriptions", new java.lang.Integer(54));
        _methods.put("IdeleteNativeMap", new java.lang.Integer(55));
        _methods.put("IcreateMercatorMapDefinition", new java.lang.Integer(56));
        _methods.put("IgetMercatorMapDefinition", new java.lang.Integer(57));
        _methods.put("IcreateEmptyMercatorMapDefinition", new java.lang.Integer(58));
        _methods.put("IgetBaseMercatorMapDefinition", new java.lang.Integer(59));
        _methods.put("IgetMercatorMapDescription", new java.lang.Integer(60));
        _methods.put("IgetMercatorMapDescriptions", new java.lang.Integer(61));
        _methods.put("IdeleteMercatorMap", new java.lang.Integer(62));
        _methods.put("IgetMercBaseMapName", new java.lang.Integer(63));
        _methods.put("IcreateEmptyRelationshipDefinition", new java.lang.Integer(64));
        _methods.put("IcreateRelationshipDefinition", new java.lang.Integer(65));
        _methods.put("IgetRelationshipDefinition", new java.lang.Integer(66));
        _methods.put("IgetRelationshipDefinitionDescription", new java.lang.Integer(67));
        _methods.put("IgetRelationshipDefinitionState", new java.lang.Integer(68));
        _methods.put("IgetRelationshipDefinitionDescriptions", new java.lang.Integer(69));
        _methods.put("IdeleteRelationshipDefinition", new java.lang.Integer(70));
        _methods.put("IgetRelationshipDefinitionGlobalDefaults", new java.lang.Integer(71));
        _methods.put("IgetExistingRelationshipGlobalDefaults", new java.lang.Integer(72));
        _methods.put("IcreateUser", new java.lang.Integer(73));
        _methods.put("IdeleteUser", new java.lang.Integer(74));
        _methods.put("IchangePassword", new java.lang.Integer(75));
        _methods.put("ICreateRepository", new java.lang.Integer(76));
        _methods.put("IDeleteRepository", new java.lang.Integer(77));
        _methods.put("IgetAllCollabTemplateNames", new java.lang.Integer(78));
        _methods.put("IgetAllCollaborationNames", new java.lang.Integer(79));
        _methods.put("IgetAllCollabTemplateNamesOnly", new java.lang.Integer(80));
        _methods.put("IgetAllCollaborationNamesOnly", new java.lang.Integer(81));
        _methods.put("IgetAllConnectorNames", new java.lang.Integer(82));
        _methods.put("IgetAllBusObjSpecNames", new java.lang.Integer(83));
        _methods.put("IgetAllMercatorMapNames", new java.lang.Integer(84));
        _methods.put("IgetAllNativeMapNames", new java.lang.Integer(85));
        _methods.put("IgetAllNativeMapsWithState", new java.lang.Integer(86));
        _methods.put("IgetRelatedMapNames", new java.lang.Integer(87));
        _methods.put("IgetConnsThatSupportSpec", new java.lang.Integer(88));
        _methods.put("IgetCollabsThatSupportSpec", new java.lang.Integer(89));
        _methods.put("IgetCollabsAndPortsForSpec", new java.lang.Integer(90));
        _methods.put("IgetModelVersion", new java.lang.Integer(91));
        _methods.put("IgetJobScheduler", new java.lang.Integer(92));
        _methods.put("IgetBenchmark", new java.lang.Integer(93));
        _methods.put("IcreateReposBlob", new java.lang.Integer(94));
        _methods.put("IretrieveReposBlob", new java.lang.Integer(95));
        _methods.put("IcreateDependencyGeneration", new java.lang.Integer(96));
        _methods.put("IgetRuntimeEntityConfig", new java.lang.Integer(97));
        _methods.put("IsetRuntimeEntityConfig", new java.lang.Integer(98));
        _methods.put("IgetReposCopyRuntimeEntityConfig", new java.lang.Integer(99));
        _methods.put("IsetReposCopyRuntimeEntityConfig", new java.lang.Integer(100));
        // Highest index, 101. The table holds 102 names numbered 0 through 101 without gaps. A new
        // operation needs an entry here with the next free number, a case with that number in both
        // switches, and an abstract declaration below.
        _methods.put("IloadConnector", new java.lang.Integer(101));
    }

    // This method is part of the implementation.
    // Do not call or override.
    public OutputStream _invoke(String opName, InputStream _input, ResponseHandler _handler) {
        // Stays null until the static dispatcher hands back the reply stream for this request.
        OutputStream _out = null;
        // Check whether the method name is recognizable
        java.lang.Integer __method = (java.lang.Integer) _methods.get(opName);
        // A name absent from the table, whether misspelled, differently capitalised or unknown,
        // ends the request here with the CORBA system exception BAD_OPERATION. Nothing is read
        // from the input stream before this point.
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION();

        // Every index the table can yield, 0 through 101, falls through to one shared block. This
        // switch only confirms that the index is one it knows and then leaves all per-operation
        // work to the static dispatcher.
        switch (__method.intValue()) {
        // This code is for methods inherited from
        // Interfaces: "IDL:PrideTia/IReposSession:1.0"
        case 0: // IsubscribeUpdate
        // None of these cases has its own body. Each one falls through in order to the block after
        // case 101, so the label comments are the only per-operation text in this switch.
        case 1: // IunSubscribeUpdate
        case 2: // IsaveBO
        case 3: // IsaveCollab
        case 4: // IsaveConn
        case 5: // IsaveMap
        case 6: // IsaveMapProperties
        case 7: // IsavePrj
        case 8: // IsaveRel
        case 9: // IsaveTemplate
        case 10: // IcompileTemplate
        case 11: // IcompileMap
        case 12: // InotifyDropRepository
        case 13: // Iopen
        case 14: // Iclose
        case 15: // IgetRepositoryVersion
        case 16: // IcreateProject
        case 17: // IgetProject
        case 18: // IdeleteProject
        case 19: // IgetAllProjectNames
        case 20: // IgetCollaborationTemplateInfo
        case 21: // IgetTemplateInfo
        case 22: // IgetAllCollaborationDescriptions
        case 23: // IcreateCollaborationTemplate
        case 24: // IcreateCollaboration2
        case 25: // IgetCollaborationTemplate
        case 26: // IdeleteCollaborationTemplate
        case 27: // IdeleteCollaborationTemplateClmOption
        case 28: // IgetAllCollaborationTemplates
        case 29: // IgetCollaborationTemplates
        case 30: // IcreateCollaboration
        case 31: // IgetCollaboration
        case 32: // IdeleteCollaboration
        case 33: // IgetAllCollaborations
        case 34: // IcreateEmptyBusObjSpec
        case 35: // IaddBusObjSpec
        case 36: // IdeleteBusObjSpec
        case 37: // IdeleteBusObjSpecWithRefs
        case 38: // IdeleteBusObjSpecNoDirUpdate
        case 39: // IgetBusObjSpec
        case 40: // IgetAllBusObjSpecs
        case 41: // IisSpecialBusObjSpec
        case 42: // IgetEventAttributesNames
        case 43: // IgetBusinessObjectSchema
        case 44: // IsaveBusinessObjectSchema
        case 45: // IcreateConnector
        case 46: // IgetConnector
        case 47: // IdeleteConnector
        case 48: // IgetAllConnectors
        case 49: // IgetDefaultConnectorResources
        case 50: // IcreateNativeMapDefinition
        case 51: // IcreateEmptyNativeMapDefinition
        case 52: // IgetNativeMapDefinition
        case 53: // IgetNativeMapDescription
        case 54: // IgetNativeMapDescriptions
        case 55: // IdeleteNativeMap
        case 56: // IcreateMercatorMapDefinition
        case 57: // IgetMercatorMapDefinition
        case 58: // IcreateEmptyMercatorMapDefinition
        case 59: // IgetBaseMercatorMapDefinition
        case 60: // IgetMercatorMapDescription
        case 61: // IgetMercatorMapDescriptions
        case 62: // IdeleteMercatorMap
        case 63: // IgetMercBaseMapName
        case 64: // IcreateEmptyRelationshipDefinition
        case 65: // IcreateRelationshipDefinition
        case 66: // IgetRelationshipDefinition
        case 67: // IgetRelationshipDefinitionDescription
        case 68: // IgetRelationshipDefinitionState
        case 69: // IgetRelationshipDefinitionDescriptions
        case 70: // IdeleteRelationshipDefinition
        case 71: // IgetRelationshipDefinitionGlobalDefaults
        case 72: // IgetExistingRelationshipGlobalDefaults
        case 73: // IcreateUser
        case 74: // IdeleteUser
        case 75: // IchangePassword
        case 76: // ICreateRepository
        case 77: // IDeleteRepository
        case 78: // IgetAllCollabTemplateNames
        case 79: // IgetAllCollaborationNames
        case 80: // IgetAllCollabTemplateNamesOnly
        case 81: // IgetAllCollaborationNamesOnly
        case 82: // IgetAllConnectorNames
        case 83: // IgetAllBusObjSpecNames
        case 84: // IgetAllMercatorMapNames
        case 85: // IgetAllNativeMapNames
        case 86: // IgetAllNativeMapsWithState
        case 87: // IgetRelatedMapNames
        case 88: // IgetConnsThatSupportSpec
        case 89: // IgetCollabsThatSupportSpec
        case 90: // IgetCollabsAndPortsForSpec
        case 91: // IgetModelVersion
        case 92: // IgetJobScheduler
        case 93: // IgetBenchmark
        case 94: // IcreateReposBlob
        case 95: // IretrieveReposBlob
        case 96: // IcreateDependencyGeneration
        case 97: // IgetRuntimeEntityConfig
        case 98: // IsetRuntimeEntityConfig
        case 99: // IgetReposCopyRuntimeEntityConfig
        case 100: // IsetReposCopyRuntimeEntityConfig
        case 101: // IloadConnector
        {
            // Passes this servant as the target, so the abstract operations the subclass
            // implements receive the call. Because the static dispatcher takes its target as a
            // parameter, the same argument reading and reply writing can serve any object that
            // implements the operations interface.
            _out = _invoke(this, __method.intValue(), _input, _handler);
        }
            // Leaves the switch holding the dispatcher's stream. That stream is a normal reply or
            // an exception reply, depending on how the target call ended.
            break;
        // Reached only if the table yields an index that has no case above. Keeping the table and
        // the case list in step prevents a registered name from turning into BAD_OPERATION.
        default:
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        // Hands the reply stream back to the caller of _invoke. Unchecked exceptions raised by the
        // target or by argument reading are not caught anywhere on this path, so they leave this
        // method instead of producing a stream.
        return _out;
    } // _invoke

    // This method is part of the implementation.
    // Do not call or override.
    public static OutputStream _invoke(IReposSessionOperations _target, int __method, InputStream _input, ResponseHandler _handler) {
        // Every case sets this to a stream from the response handler. The only way out of the
        // switch without setting it is an exception.
        OutputStream _out = null;
        // Dispatches on the index alone, so a direct caller passing a number outside 0 through 101
        // gets BAD_OPERATION from the default case. Each case reads its arguments strictly in IDL
        // parameter order, because the stream holds the values back to back without names. Reading
        // them in a different order decodes the bytes as the wrong types.
        switch (__method) {
        case 0: // void IsubscribeUpdate(in string repos, in IobjectUpdateCallback ouc)
        {
            // Reads the repository name first and the callback reference second, the order in
            // which the client writes them.
            String _arg0 = _input.read_string();
            IobjectUpdateCallback _arg1 = IobjectUpdateCallbackHelper.read(_input);
            // No try block surrounds this call because the operation declares no user exception.
            // Anything it throws is unchecked and leaves the dispatcher without a reply being
            // built here.
            _target.IsubscribeUpdate(_arg0, _arg1);
            // A void operation's reply has no body. Creating the reply is itself what reports
            // successful completion to the caller.
            _out = _handler.createReply();

            break;
        }

        case 1: // void IunSubscribeUpdate(in IobjectUpdateCallback ouc)
        {
            // The callback reference is the only argument. Matching it against earlier
            // subscriptions is left to the target.
            IobjectUpdateCallback _arg0 = IobjectUpdateCallbackHelper.read(_input);
            _target.IunSubscribeUpdate(_arg0);
            // No user exception is declared, so as in case 0 the empty reply is created right
            // after the call returns.
            _out = _handler.createReply();

            break;
        }

        case 2: // void IsaveBO(in IReposBusObjSpec spec) raises (ICxServerError)
        {
            // The argument is read before the try block. A malformed spec therefore fails while
            // being read and never reaches the target or the exception-reply path below.
            IReposBusObjSpec _arg0 = IReposBusObjSpecHelper.read(_input);
            try {
                // Only ICxServerError is caught here. Each case catches exactly the one exception
                // type its abstract method declares, and the two types are spread across the
                // operations in no fixed pattern.
                _target.IsaveBO(_arg0);
                // createReply is called only after the target returns normally, so a failure
                // inside the save never leaves a half-built normal reply.
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                // An exception reply takes the place of the normal one. The helper then writes the
                // exception into it so that the client side can raise the same typed exception.
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 3: // void IsaveCollab(in IReposCollaboration collab)
                // raises (ICwServerException)
        {
            // Same shape as case 2, but for a collaboration, and the declared user exception is
            // ICwServerException instead of ICxServerError.
            IReposCollaboration _arg0 = IReposCollaborationHelper.read(_input);
            try {
                _target.IsaveCollab(_arg0);
                _out = _handler.createReply();
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                // The exception helper must match the caught type: writing an ICwServerException
                // through the other helper would not compile.
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 4: // void IsaveConn(in IReposConnector connectorToSave)
                // raises (ICxServerError)
        {
            // The connector is read before the try block, as in the other save cases, so read
            // failures stay outside the exception-reply path.
            IReposConnector _arg0 = IReposConnectorHelper.read(_input);
            try {
                _target.IsaveConn(_arg0);
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 5: // void IsaveMap(in IReposNativeMapDefinition map)
                // raises (ICwServerException)
        {
            // This case and case 6 read the same argument type the same way and differ only in the
            // target method they call, so the index alone decides whether the map itself or only
            // its properties are saved.
            IReposNativeMapDefinition _arg0 = IReposNativeMapDefinitionHelper.read(_input);
            try {
                _target.IsaveMap(_arg0);
                _out = _handler.createReply();
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 6: // void IsaveMapProperties(in IReposNativeMapDefinition mapComponent)
                // raises (ICwServerException)
        {
            // Marshalled exactly as in case 5. Only the call below differs.
            IReposNativeMapDefinition _arg0 = IReposNativeMapDefinitionHelper.read(_input);
            try {
                _target.IsaveMapProperties(_arg0);
                _out = _handler.createReply();
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 7: // void IsavePrj(in IReposProject prj)
                // raises (ICwServerException)
        {
            // The project object is read before the try block, so only errors raised by the save
            // itself become exception replies.
            IReposProject _arg0 = IReposProjectHelper.read(_input);
            try {
                _target.IsavePrj(_arg0);
                _out = _handler.createReply();
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 8: // void IsaveRel(in IReposRelationshipDefinition relationship, in boolean newRelationship)
                // raises (ICxServerError)
        {
            // The relationship is read before the boolean flag. The client writes them in this
            // order, and swapping the reads would decode the stream as the wrong types.
            IReposRelationshipDefinition _arg0 = IReposRelationshipDefinitionHelper.read(_input);
            boolean _arg1 = _input.read_boolean();
            try {
                // The flag is passed through unchanged. What a true or false value means for the
                // save is up to the target.
                _target.IsaveRel(_arg0, _arg1);
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 9: // void IsaveTemplate(in IReposCollaborationTemplate collaborationTemplate)
                // raises (ICwServerException)
        {
            // Same reading pattern as the other save cases, for a collaboration template.
            IReposCollaborationTemplate _arg0 = IReposCollaborationTemplateHelper.read(_input);
            try {
                _target.IsaveTemplate(_arg0);
                _out = _handler.createReply();
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 10: // IStringEnumeration IcompileTemplate(in IReposCollaborationTemplate collaborationTemplate)
                 // raises (ICwServerException)
        {
            // The template is read once and then compiled. This case and case 9 both take a
            // template, but only this one returns something.
            IReposCollaborationTemplate _arg0 = IReposCollaborationTemplateHelper.read(_input);
            try {
                // For operations that return a value, the result comes first, then the reply is
                // created, then the result is written into it. Writing has to follow createReply
                // because the reply stream does not exist until then.
                IStringEnumeration _result = _target.IcompileTemplate(_arg0);
                _out = _handler.createReply();
                // The enumeration result is written through its helper into the normal reply. If
                // the target throws first, neither the reply nor this write happens.
                IStringEnumerationHelper.write(_out, _result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 11: // IStringEnumeration IcompileMap(in IReposNativeMapDefinition mapBeingAdded)
                 // raises (ICwServerException)
        {
            // Mirrors case 10 for a native map definition, with the same result type and the same
            // exception type.
            IReposNativeMapDefinition _arg0 = IReposNativeMapDefinitionHelper.read(_input);
            try {
                IStringEnumeration _result = _target.IcompileMap(_arg0);
                _out = _handler.createReply();
                IStringEnumerationHelper.write(_out, _result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 12: // void InotifyDropRepository()
        {

            // The operation takes no arguments, so nothing is read from the input stream before
            // the call. It also declares no user exception, so there is no try block.
            _target.InotifyDropRepository();
            _out = _handler.createReply();

            break;
        }

        case 13: // void Iopen(in string name, in string password)
                 // raises (ICxServerError)
        {
            // The two strings arrive as name and then password. The abstract method names them
            // dbUid and dbPwd, but only their position ties them to the values on the wire.
            String _arg0 = _input.read_string();
            String _arg1 = _input.read_string();
            try {
                // Only ICxServerError becomes an exception reply. Any other failure while opening
                // propagates unchecked.
                _target.Iopen(_arg0, _arg1);
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 14: // void Iclose()
        {

            // Like case 12, this has no arguments and no declared user exception, so the reply is
            // created directly after the call.
            _target.Iclose();
            _out = _handler.createReply();

            break;
        }

        case 15: // string IgetRepositoryVersion()
                 // raises (ICxServerError)
        {

            try {
                // The version string is fetched before the reply exists, so a failure yields only
                // the exception reply.
                String _result = _target.IgetRepositoryVersion();
                _out = _handler.createReply();
                // A string result is written directly with write_string instead of through a
                // helper, because string is a basic IDL type.
                _out.write_string(_result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 16: // IReposProject IcreateProject(in string name)
                 // raises (ICwServerException)
        {
            // The project name is the only argument. Whether the name must be new or non-empty is
            // checked, if at all, by the target.
            String _arg0 = _input.read_string();
            try {
                IReposProject _result = _target.IcreateProject(_arg0);
                _out = _handler.createReply();
                // The created project is written through its helper into the normal reply.
                IReposProjectHelper.write(_out, _result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 17: // IReposProject IgetProject(in string name)
                 // raises (ICwServerException)
        {
            // Reads the name exactly as in case 16. Only the target call differs between creating
            // and fetching a project.
            String _arg0 = _input.read_string();
            try {
                IReposProject _result = _target.IgetProject(_arg0);
                _out = _handler.createReply();
                IReposProjectHelper.write(_out, _result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 18: // void IdeleteProject(in string name)
                 // raises (ICwServerException)
        {
            // The deletion reports success only through the empty reply created after the target
            // returns.
            String _arg0 = _input.read_string();
            try {
                _target.IdeleteProject(_arg0);
                _out = _handler.createReply();
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 19: // string[] IgetAllProjectNames()
                 // raises (ICwServerException)
        {

            try {
                // Takes no arguments. The whole list of names is produced by the target in one
                // call.
                String[] _result = _target.IgetAllProjectNames();
                _out = _handler.createReply();
                // stringSeqHelper writes the array as an IDL sequence of strings, that is, a
                // length followed by each element. An empty array becomes a sequence of length
                // zero.
                stringSeqHelper.write(_out, _result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 20: // CollabAndDescription[] IgetCollaborationTemplateInfo()
                 // raises (ICxServerError)
        {

            try {
                // The array result goes through an array helper, which writes the element count
                // and then each element.
                CollabAndDescription[] _result = _target.IgetCollaborationTemplateInfo();
                _out = _handler.createReply();
                CollabAndDescriptionArrayHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 21: // CollabAndDescription IgetTemplateInfo(in string version)
                 // raises (ICwServerException)
        {
            // The version string selects which template's information is returned. This case and
            // case 20 share the element type, but this one returns a single item.
            String _arg0 = _input.read_string();
            try {
                CollabAndDescription _result = _target.IgetTemplateInfo(_arg0);
                _out = _handler.createReply();
                CollabAndDescriptionHelper.write(_out, _result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 22: // CollaborationDetailedDescription[] IgetAllCollaborationDescriptions()
                 // raises (ICxServerError)
        {

            try {
                // The detailed descriptions come back as one array, written by its array helper
                // after the reply is created.
                CollaborationDetailedDescription[] _result = _target.IgetAllCollaborationDescriptions();
                _out = _handler.createReply();
                CollaborationDetailedDescriptionArrayHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 23: // IReposCollaborationTemplate IcreateCollaborationTemplate(in string version)
                 // raises (ICxServerError)
        {
            // This string is called version here and templateName in the abstract method. Only its
            // position as the first and only argument matters to the dispatcher.
            String _arg0 = _input.read_string();
            try {
                IReposCollaborationTemplate _result = _target.IcreateCollaborationTemplate(_arg0);
                _out = _handler.createReply();
                IReposCollaborationTemplateHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 24: // void IcreateCollaboration2(in string fromTemplate)
                 // raises (ICxServerError)
        {
            // This case reads one string and returns nothing, unlike case 30, which reads two
            // strings and returns the created collaboration.
            String _arg0 = _input.read_string();
            try {
                _target.IcreateCollaboration2(_arg0);
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 25: // IReposCollaborationTemplate IgetCollaborationTemplate(in string verNumber)
                 // raises (ICwServerException)
        {
            // The abstract method names this argument verNumber. It is the single string read
            // here.
            String _arg0 = _input.read_string();
            try {
                IReposCollaborationTemplate _result = _target.IgetCollaborationTemplate(_arg0);
                _out = _handler.createReply();
                IReposCollaborationTemplateHelper.write(_out, _result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 26: // void IdeleteCollaborationTemplate(in string version)
                 // raises (ICxServerError)
        {
            // A plain template delete takes only the version string. Case 27 adds a flag after it.
            String _arg0 = _input.read_string();
            try {
                _target.IdeleteCollaborationTemplate(_arg0);
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 27: // void IdeleteCollaborationTemplateClmOption(in string verID, in boolean changePromotionFlag)
                 // raises (ICxServerError)
        {
            // The identifier string is read before the boolean flag. This matches the parameter
            // order of the abstract method, which receives them in the same sequence.
            String _arg0 = _input.read_string();
            boolean _arg1 = _input.read_boolean();
            try {
                _target.IdeleteCollaborationTemplateClmOption(_arg0, _arg1);
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 28: // IReposCollTemplateEnum IgetAllCollaborationTemplates()
                 // raises (ICxServerError)
        {

            try {
                // This case takes no arguments, while case 29 reads a boolean first. Both return
                // the same enumeration type.
                IReposCollTemplateEnum _result = _target.IgetAllCollaborationTemplates();
                _out = _handler.createReply();
                IReposCollTemplateEnumHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 29: // IReposCollTemplateEnum IgetCollaborationTemplates(in boolean onlyLatest)
                 // raises (ICxServerError)
        {
            // The boolean, named onlyLatest, is the only argument and is passed unchanged to the
            // target.
            boolean _arg0 = _input.read_boolean();
            try {
                IReposCollTemplateEnum _result = _target.IgetCollaborationTemplates(_arg0);
                _out = _handler.createReply();
                IReposCollTemplateEnumHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 30: // IReposCollaboration IcreateCollaboration(in string version, in string type)
                 // raises (ICxServerError)
        {
            // The first string is the version and the second is the value the abstract method
            // calls collaborationServerName, which the case comment calls type. Position alone
            // decides which string becomes which.
            String _arg0 = _input.read_string();
            String _arg1 = _input.read_string();
            try {
                IReposCollaboration _result = _target.IcreateCollaboration(_arg0,
                        _arg1);
                _out = _handler.createReply();
                IReposCollaborationHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 31: // IReposCollaboration IgetCollaboration(in string version)
                 // raises (ICxServerError)
        {
            // A single version string selects the collaboration to fetch.
            String _arg0 = _input.read_string();
            try {
                IReposCollaboration _result = _target.IgetCollaboration(_arg0);
                _out = _handler.createReply();
                IReposCollaborationHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 32: // void IdeleteCollaboration(in string version)
                 // raises (ICxServerError)
        {
            // Deleting a collaboration reads the same single string as fetching one in case 31.
            String _arg0 = _input.read_string();
            try {
                _target.IdeleteCollaboration(_arg0);
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 33: // IReposCollabEnum IgetAllCollaborations()
                 // raises (ICxServerError)
        {

            try {
                // No arguments. The whole collection comes back as one enumeration object.
                IReposCollabEnum _result = _target.IgetAllCollaborations();
                _out = _handler.createReply();
                IReposCollabEnumHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 34: // IReposBusObjSpec IcreateEmptyBusObjSpec(in string name)
                 // raises (ICxServerError)
        {
            // The name is the only argument. The returned spec is written through its helper only
            // if creation succeeds.
            String _arg0 = _input.read_string();
            try {
                IReposBusObjSpec _result = _target.IcreateEmptyBusObjSpec(_arg0);
                _out = _handler.createReply();
                IReposBusObjSpecHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 35: // void IaddBusObjSpec(in IReposBusObjSpec newSpec)
                 // raises (ICxServerError)
        {
            // The spec object is read before the try block, so read failures are not turned into
            // ICxServerError replies.
            IReposBusObjSpec _arg0 = IReposBusObjSpecHelper.read(_input);
            try {
                _target.IaddBusObjSpec(_arg0);
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 36: // void IdeleteBusObjSpec(in string specName)
                 // raises (ICwServerException)
        {
            // This and the next two cases read an identical single string and differ only in the
            // delete variant they call on the target.
            String _arg0 = _input.read_string();
            try {
                _target.IdeleteBusObjSpec(_arg0);
                _out = _handler.createReply();
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 37: // void IdeleteBusObjSpecWithRefs(in string specName)
                 // raises (ICwServerException)
        {
            // Marshalled exactly like case 36. Which references are handled is decided by the
            // target method.
            String _arg0 = _input.read_string();
            try {
                _target.IdeleteBusObjSpecWithRefs(_arg0);
                _out = _handler.createReply();
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 38: // void IdeleteBusObjSpecNoDirUpdate(in string specName)
                 // raises (ICwServerException)
        {
            // Marshalled exactly like case 36. This is the third delete variant of the same shape.
            String _arg0 = _input.read_string();
            try {
                _target.IdeleteBusObjSpecNoDirUpdate(_arg0);
                _out = _handler.createReply();
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 39: // IReposBusObjSpec IgetBusObjSpec(in string name)
                 // raises (ICxServerError)
        {
            String _arg0 = _input.read_string();
            try {
                // The fetched spec is written through the same helper that case 34 uses for a
                // newly created spec.
                IReposBusObjSpec _result = _target.IgetBusObjSpec(_arg0);
                _out = _handler.createReply();
                IReposBusObjSpecHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 40: // IReposBusObjSpecEnum IgetAllBusObjSpecs()
                 // raises (ICxServerError)
        {

            try {
                // Takes no arguments and returns every spec as one enumeration.
                IReposBusObjSpecEnum _result = _target.IgetAllBusObjSpecs();
                _out = _handler.createReply();
                IReposBusObjSpecEnumHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 41: // boolean IisSpecialBusObjSpec(in string boName)
        {
            // The business object name is the only argument.
            String _arg0 = _input.read_string();
            // Declares no user exception, so there is no try block and the boolean result goes
            // straight into the reply.
            boolean _result = _target.IisSpecialBusObjSpec(_arg0);
            _out = _handler.createReply();
            _out.write_boolean(_result);

            break;
        }

        case 42: // IStringEnumeration IgetEventAttributesNames(in string[] boNames)
                 // raises (ICxServerError)
        {
            // The names arrive as one sequence. StringArrayHelper reads its length and then that
            // many strings, so an empty sequence yields an empty array.
            String[] _arg0 = StringArrayHelper.read(_input);
            try {
                IStringEnumeration _result = _target.IgetEventAttributesNames(_arg0);
                _out = _handler.createReply();
                IStringEnumerationHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 43: // IReposStringEnum IgetBusinessObjectSchema(in string parentPath, in boolean delivered)
                 // raises (ICwServerException)
        {
            // The string is read before the boolean. The case comment calls it parentPath and the
            // abstract method calls it businessObjectName, but only its position ties it to the
            // wire.
            String _arg0 = _input.read_string();
            boolean _arg1 = _input.read_boolean();
            try {
                IReposStringEnum _result = _target.IgetBusinessObjectSchema(_arg0, _arg1);
                _out = _handler.createReply();
                IReposStringEnumHelper.write(_out, _result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 44: // void IsaveBusinessObjectSchema(in string schema, in boolean delivered)
                 // raises (ICwServerException)
        {
            // The schema string comes first and the boolean second, the same layout as case 43.
            // One fetches and the other saves.
            String _arg0 = _input.read_string();
            boolean _arg1 = _input.read_boolean();
            try {
                _target.IsaveBusinessObjectSchema(_arg0, _arg1);
                _out = _handler.createReply();
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 45: // IReposConnector IcreateConnector(in string connectorName)
                 // raises (ICxServerError)
        {
            // The connector name is the only argument for creating, fetching and deleting a
            // connector in this case and the next two.
            String _arg0 = _input.read_string();
            try {
                IReposConnector _result = _target.IcreateConnector(_arg0);
                _out = _handler.createReply();
                IReposConnectorHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 46: // IReposConnector IgetConnector(in string connectorName)
                 // raises (ICxServerError)
        {
            // Reads the name exactly as case 45 does. The target decides whether the connector
            // must already exist.
            String _arg0 = _input.read_string();
            try {
                IReposConnector _result = _target.IgetConnector(_arg0);
                _out = _handler.createReply();
                IReposConnectorHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 47: // void IdeleteConnector(in string name)
                 // raises (ICxServerError)
        {
            // The case comment calls this argument name and the abstract method calls it
            // connectorName. It is the single string read.
            String _arg0 = _input.read_string();
            try {
                _target.IdeleteConnector(_arg0);
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 48: // IReposConnectorEnum IgetAllConnectors()
                 // raises (ICxServerError)
        {

            try {
                // Takes no arguments and returns every connector as one enumeration.
                IReposConnectorEnum _result = _target.IgetAllConnectors();
                _out = _handler.createReply();
                IReposConnectorEnumHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 49: // IResource[] IgetDefaultConnectorResources()
                 // raises (ICwServerException)
        {

            try {
                // The default resources come back as an array written by its array helper.
                IResource[] _result = _target.IgetDefaultConnectorResources();
                _out = _handler.createReply();
                IResourceArrayHelper.write(_out, _result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 50: // IReposNativeMapDefinition IcreateNativeMapDefinition(in NativeMapInstanceAttributes attrs)
                 // raises (ICxServerError)
        {
            // The attribute structure is read as one value through its helper before the try
            // block.
            NativeMapInstanceAttributes _arg0 = NativeMapInstanceAttributesHelper.read(_input);
            try {
                IReposNativeMapDefinition _result = _target.IcreateNativeMapDefinition(_arg0);
                _out = _handler.createReply();
                IReposNativeMapDefinitionHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 51: // IReposNativeMapDefinition IcreateEmptyNativeMapDefinition(in string name, in string category)
                 // raises (ICxServerError)
        {
            // Reads name and then category. The abstract method receives them in that order.
            String _arg0 = _input.read_string();
            String _arg1 = _input.read_string();
            try {
                IReposNativeMapDefinition _result = _target.IcreateEmptyNativeMapDefinition(_arg0,
                        _arg1);
                _out = _handler.createReply();
                IReposNativeMapDefinitionHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 52: // IReposNativeMapDefinition IgetNativeMapDefinition(in NativeMapId id)
                 // raises (ICwServerException)
        {
            // A native map is identified by a structured NativeMapId read through its helper, not
            // by a plain string as the maps in cases 57 to 62 are.
            NativeMapId _arg0 = NativeMapIdHelper.read(_input);
            try {
                // This lookup declares ICwServerException, while the neighbouring native map cases
                // 50, 51, 53 and 55 declare ICxServerError. The catch below follows the
                // declaration.
                IReposNativeMapDefinition _result = _target.IgetNativeMapDefinition(_arg0);
                _out = _handler.createReply();
                IReposNativeMapDefinitionHelper.write(_out, _result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 53: // NativeMapInstanceAttributes IgetNativeMapDescription(in NativeMapId id)
                 // raises (ICxServerError)
        {
            // Uses the same identifier type as case 52 but returns only the attributes, not the
            // full definition.
            NativeMapId _arg0 = NativeMapIdHelper.read(_input);
            try {
                NativeMapInstanceAttributes _result = _target.IgetNativeMapDescription(_arg0);
                _out = _handler.createReply();
                NativeMapInstanceAttributesHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 54: // NativeMapInstanceAttributes[] IgetNativeMapDescriptions()
                 // raises (ICxServerError)
        {

            try {
                // The returned array is written by NativeMapInstanceAttributeArrayHelper. Its
                // element type matches the single value that case 53 returns.
                NativeMapInstanceAttributes[] _result = _target.IgetNativeMapDescriptions();
                _out = _handler.createReply();
                NativeMapInstanceAttributeArrayHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 55: // void IdeleteNativeMap(in NativeMapId mapName)
                 // raises (ICxServerError)
        {
            // The argument is a NativeMapId even though it is named mapName. It is read through
            // the same helper as in cases 52 and 53.
            NativeMapId _arg0 = NativeMapIdHelper.read(_input);
            try {
                _target.IdeleteNativeMap(_arg0);
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 56: // IReposMercatorMapDefinition IcreateMercatorMapDefinition(in MercatorMapInstanceAttributes attrs)
                 // raises (ICxServerError)
        {
            // The attribute structure is read as one value before the try block.
            MercatorMapInstanceAttributes _arg0 = MercatorMapInstanceAttributesHelper.read(_input);
            try {
                IReposMercatorMapDefinition _result = _target.IcreateMercatorMapDefinition(_arg0);
                _out = _handler.createReply();
                IReposMercatorMapDefinitionHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 57: // IReposMercatorMapDefinition IgetMercatorMapDefinition(in string mapName)
                 // raises (ICxServerError)
        {
            // Unlike the native map cases, these maps are identified by a plain string name.
            String _arg0 = _input.read_string();
            try {
                IReposMercatorMapDefinition _result = _target.IgetMercatorMapDefinition(_arg0);
                _out = _handler.createReply();
                IReposMercatorMapDefinitionHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 58: // IReposMercatorMapDefinition IcreateEmptyMercatorMapDefinition(in string mapName)
                 // raises (ICxServerError)
        {
            // Takes the same single string as case 57. Only the target method differs.
            String _arg0 = _input.read_string();
            try {
                IReposMercatorMapDefinition _result = _target.IcreateEmptyMercatorMapDefinition(_arg0);
                _out = _handler.createReply();
                IReposMercatorMapDefinitionHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 59: // IReposMercatorMapDefinition IgetBaseMercatorMapDefinition()
                 // raises (ICxServerError)
        {

            try {
                // No arguments. The target alone chooses which definition serves as the base.
                IReposMercatorMapDefinition _result = _target.IgetBaseMercatorMapDefinition();
                _out = _handler.createReply();
                IReposMercatorMapDefinitionHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 60: // MercatorMapInstanceAttributes IgetMercatorMapDescription(in string name)
                 // raises (ICxServerError)
        {
            // Reads one name and returns the matching attribute structure through its helper.
            String _arg0 = _input.read_string();
            try {
                MercatorMapInstanceAttributes _result = _target.IgetMercatorMapDescription(_arg0);
                _out = _handler.createReply();
                MercatorMapInstanceAttributesHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 61: // MercatorMapInstanceAttributes[] IgetMercatorMapDescriptions()
                 // raises (ICxServerError)
        {

            try {
                // The whole set of attribute structures comes back as one array.
                MercatorMapInstanceAttributes[] _result = _target.IgetMercatorMapDescriptions();
                _out = _handler.createReply();
                MercatorMapInstanceAttributeArrayHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 62: // void IdeleteMercatorMap(in string mapName)
                 // raises (ICxServerError)
        {
            // The map name is the only argument, and success is reported only by the empty reply.
            String _arg0 = _input.read_string();
            try {
                _target.IdeleteMercatorMap(_arg0);
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 63: // string IgetMercBaseMapName()
        {

            // Declares no user exception, so the call and the string write run without a try
            // block.
            String _result = _target.IgetMercBaseMapName();
            _out = _handler.createReply();
            _out.write_string(_result);

            break;
        }

        case 64: // IReposRelationshipDefinition IcreateEmptyRelationshipDefinition(in RelationshipDefinitionId id)
                 // raises (ICxServerError)
        {
            // Relationship definitions are identified by a structured RelationshipDefinitionId,
            // read through its helper.
            RelationshipDefinitionId _arg0 = RelationshipDefinitionIdHelper.read(_input);
            try {
                IReposRelationshipDefinition _result = _target.IcreateEmptyRelationshipDefinition(_arg0);
                _out = _handler.createReply();
                IReposRelationshipDefinitionHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 65: // IReposRelationshipDefinition IcreateRelationshipDefinition(in RelationshipDefinitionInstanceAttributes attrs)
                 // raises (ICxServerError)
        {
            // Creates a definition from a full attribute structure, unlike case 64, which starts
            // from an identifier alone.
            RelationshipDefinitionInstanceAttributes _arg0 = RelationshipDefinitionInstanceAttributesHelper.read(_input);
            try {
                IReposRelationshipDefinition _result = _target.IcreateRelationshipDefinition(_arg0);
                _out = _handler.createReply();
                IReposRelationshipDefinitionHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 66: // IReposRelationshipDefinition IgetRelationshipDefinition(in RelationshipDefinitionId id)
                 // raises (ICxServerError)
        {
            // Reads the same identifier type as case 64.
            RelationshipDefinitionId _arg0 = RelationshipDefinitionIdHelper.read(_input);
            try {
                IReposRelationshipDefinition _result = _target.IgetRelationshipDefinition(_arg0);
                _out = _handler.createReply();
                IReposRelationshipDefinitionHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 67: // RelationshipDefinitionInstanceAttributes IgetRelationshipDefinitionDescription(in RelationshipDefinitionId target)
                 // raises (ICxServerError)
        {
            // Although the case comment calls this argument target, it is just the identifier read
            // through its helper. The dispatcher's own target is the separate _target parameter.
            RelationshipDefinitionId _arg0 = RelationshipDefinitionIdHelper.read(_input);
            try {
                RelationshipDefinitionInstanceAttributes _result = _target
                        .IgetRelationshipDefinitionDescription(_arg0);
                _out = _handler.createReply();
                RelationshipDefinitionInstanceAttributesHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 68: // long IgetRelationshipDefinitionState(in RelationshipDefinitionId id)
                 // raises (ICxServerError)
        {
            RelationshipDefinitionId _arg0 = RelationshipDefinitionIdHelper.read(_input);
            try {
                // IDL long is a 32-bit integer that maps to Java int, so the state comes back as
                // int and is written with write_long. It is not a Java long.
                int _result = _target.IgetRelationshipDefinitionState(_arg0);
                _out = _handler.createReply();
                _out.write_long(_result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 69: // RelationshipDefinitionInstanceAttributes[] IgetRelationshipDefinitionDescriptions()
                 // raises (ICxServerError)
        {

            try {
                // Takes no arguments and returns every definition's attributes as one array.
                RelationshipDefinitionInstanceAttributes[] _result = _target
                        .IgetRelationshipDefinitionDescriptions();
                _out = _handler.createReply();
                RelationshipDefinitionInstanceAttributeArrayHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 70: // void IdeleteRelationshipDefinition(in RelationshipDefinitionId id)
                 // raises (ICxServerError)
        {
            // The identifier is read before the try block, and only ICxServerError from the delete
            // becomes an exception reply.
            RelationshipDefinitionId _arg0 = RelationshipDefinitionIdHelper.read(_input);
            try {
                _target.IdeleteRelationshipDefinition(_arg0);
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 71: // IReposRelationshipDefinitionGlobalDefaults IgetRelationshipDefinitionGlobalDefaults()
                 // raises (ICxServerError)
        {

            try {
                // No arguments. The defaults object is written through its helper.
                IReposRelationshipDefinitionGlobalDefaults _result = _target
                        .IgetRelationshipDefinitionGlobalDefaults();
                _out = _handler.createReply();
                IReposRelationshipDefinitionGlobalDefaultsHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 72: // IReposRelationshipDefinitionGlobalDefaults IgetExistingRelationshipGlobalDefaults(in boolean inactiveFlag)
                 // raises (ICxServerError)
        {
            // The boolean flag is the only argument. It is passed unchanged to the target.
            boolean _arg0 = _input.read_boolean();
            try {
                IReposRelationshipDefinitionGlobalDefaults _result = _target
                        .IgetExistingRelationshipGlobalDefaults(_arg0);
                _out = _handler.createReply();
                IReposRelationshipDefinitionGlobalDefaultsHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 73: // void IcreateUser(in string name, in string fullName)
                 // raises (ICxServerError)
        {
            // Reads name and then full name. The abstract method receives them in that order.
            String _arg0 = _input.read_string();
            String _arg1 = _input.read_string();
            try {
                _target.IcreateUser(_arg0, _arg1);
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 74: // void IdeleteUser(in string name)
                 // raises (ICxServerError)
        {
            // The case comment calls this argument name and the abstract method calls it identity.
            // It is the single string read.
            String _arg0 = _input.read_string();
            try {
                _target.IdeleteUser(_arg0);
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 75: // void IchangePassword(in string identity, in string oldPassword, in string newPassword)
                 // raises (ICxServerError)
        {
            // Three strings arrive in the order identity, old password, new password. Nothing here
            // tells them apart except their position, so a client must write them in exactly that
            // order.
            String _arg0 = _input.read_string();
            String _arg1 = _input.read_string();
            String _arg2 = _input.read_string();
            try {
                _target.IchangePassword(_arg0, _arg1, _arg2);
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 76: // void ICreateRepository()
                 // raises (ICxServerError)
        {

            try {
                // No arguments and an empty reply on success. Only ICxServerError is turned into
                // an exception reply.
                _target.ICreateRepository();
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 77: // void IDeleteRepository()
                 // raises (ICxServerError)
        {

            try {
                // Same shape as case 76, with the opposite target operation.
                _target.IDeleteRepository();
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 78: // CollabId[] IgetAllCollabTemplateNames()
                 // raises (ICwServerException)
        {

            try {
                // Returns identifiers as a CollabId array, while case 80 returns names only as a
                // string enumeration.
                CollabId[] _result = _target.IgetAllCollabTemplateNames();
                _out = _handler.createReply();
                CollabIdArrayHelper.write(_out, _result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 79: // CollabId[] IgetAllCollaborationNames()
                 // raises (ICwServerException)
        {

            try {
                // Same array type and helper as case 78, for collaborations instead of templates.
                CollabId[] _result = _target.IgetAllCollaborationNames();
                _out = _handler.createReply();
                CollabIdArrayHelper.write(_out, _result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 80: // IReposStringEnum IgetAllCollabTemplateNamesOnly()
                 // raises (ICxServerError)
        {

            try {
                // This case and the next three take no arguments and return an IReposStringEnum
                // written by the same helper.
                IReposStringEnum _result = _target.IgetAllCollabTemplateNamesOnly();
                _out = _handler.createReply();
                IReposStringEnumHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 81: // IReposStringEnum IgetAllCollaborationNamesOnly()
                 // raises (ICxServerError)
        {

            try {
                // Marshalled exactly like case 80.
                IReposStringEnum _result = _target.IgetAllCollaborationNamesOnly();
                _out = _handler.createReply();
                IReposStringEnumHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 82: // IReposStringEnum IgetAllConnectorNames()
                 // raises (ICxServerError)
        {

            try {
                // Marshalled exactly like case 80, for connector names.
                IReposStringEnum _result = _target.IgetAllConnectorNames();
                _out = _handler.createReply();
                IReposStringEnumHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 83: // IReposStringEnum IgetAllBusObjSpecNames()
                 // raises (ICxServerError)
        {

            try {
                // Marshalled exactly like case 80, for spec names.
                IReposStringEnum _result = _target.IgetAllBusObjSpecNames();
                _out = _handler.createReply();
                IReposStringEnumHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 84: // string[] IgetAllMercatorMapNames()
                 // raises (ICxServerError)
        {

            try {
                // Returns a plain string array written as a sequence, unlike the enumeration
                // results of cases 80 to 83.
                String[] _result = _target.IgetAllMercatorMapNames();
                _out = _handler.createReply();
                stringSeqHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 85: // NativeMapId[] IgetAllNativeMapNames()
                 // raises (ICxServerError)
        {

            try {
                // Native maps are listed by their structured identifiers rather than by plain
                // strings.
                NativeMapId[] _result = _target.IgetAllNativeMapNames();
                _out = _handler.createReply();
                NativeMapIdArrayHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 86: // NativeMapWithState[] IgetAllNativeMapsWithState()
                 // raises (ICxServerError)
        {

            try {
                // Each element pairs a map with its state. The array helper writes the count and
                // then each element.
                NativeMapWithState[] _result = _target.IgetAllNativeMapsWithState();
                _out = _handler.createReply();
                NativeMapWithStateArrayHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 87: // NativeMapId[] IgetRelatedMapNames(in string boName, in long version)
                 // raises (ICxServerError)
        {
            // The name string is read first, then the version as an IDL long, which arrives as a
            // Java int.
            String _arg0 = _input.read_string();
            int _arg1 = _input.read_long();
            try {
                NativeMapId[] _result = _target.IgetRelatedMapNames(_arg0, _arg1);
                _out = _handler.createReply();
                NativeMapIdArrayHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 88: // string[] IgetConnsThatSupportSpec(in string specName)
                 // raises (ICxServerError)
        {
            String _arg0 = _input.read_string();
            try {
                // Returns plain connector names for the given spec as a string sequence.
                String[] _result = _target.IgetConnsThatSupportSpec(_arg0);
                _out = _handler.createReply();
                stringSeqHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 89: // string[] IgetCollabsThatSupportSpec(in string specName)
                 // raises (ICxServerError)
        {
            String _arg0 = _input.read_string();
            try {
                // Same shape as case 88, returning collaboration names instead.
                String[] _result = _target.IgetCollabsThatSupportSpec(_arg0);
                _out = _handler.createReply();
                stringSeqHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 90: // CollabAndPortForSpec[] IgetCollabsAndPortsForSpec(in string specName)
                 // raises (ICxServerError)
        {
            String _arg0 = _input.read_string();
            try {
                // Returns richer elements than case 89. They are written by
                // CollabAndPortArrayHelper, whose name differs from the element type
                // CollabAndPortForSpec.
                CollabAndPortForSpec[] _result = _target.IgetCollabsAndPortsForSpec(_arg0);
                _out = _handler.createReply();
                CollabAndPortArrayHelper.write(_out, _result);
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        case 91: // string IgetModelVersion()
        {

            // Like case 63, this declares no user exception, so the string result is written
            // without a try block.
            String _result = _target.IgetModelVersion();
            _out = _handler.createReply();
            _out.write_string(_result);

            break;
        }

        case 92: // IPersistentScheduler IgetJobScheduler()
                 // raises (ICwServerException)
        {

            try {
                // The scheduler result is written through its helper into the normal reply.
                IPersistentScheduler _result = _target.IgetJobScheduler();
                _out = _handler.createReply();
                IPersistentSchedulerHelper.write(_out, _result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 93: // IReposBenchmark IgetBenchmark()
                 // raises (ICwServerException)
        {

            try {
                // No arguments. The benchmark object is written through its helper.
                IReposBenchmark _result = _target.IgetBenchmark();
                _out = _handler.createReply();
                IReposBenchmarkHelper.write(_out, _result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 94: // IReposBlob IcreateReposBlob(in string objVersion)
                 // raises (ICwServerException)
        {
            // The single string is named objVersion in the case comment and repoVersion in the
            // abstract method. Only its position matters here.
            String _arg0 = _input.read_string();
            try {
                IReposBlob _result = _target.IcreateReposBlob(_arg0);
                _out = _handler.createReply();
                IReposBlobHelper.write(_out, _result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 95: // IReposBlob IretrieveReposBlob(in string type, in string name)
                 // raises (ICwServerException)
        {
            // The type string comes first and the name second, the order the abstract method also
            // uses.
            String _arg0 = _input.read_string();
            String _arg1 = _input.read_string();
            try {
                IReposBlob _result = _target.IretrieveReposBlob(_arg0, _arg1);
                _out = _handler.createReply();
                IReposBlobHelper.write(_out, _result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 96: // IDependencyGeneration IcreateDependencyGeneration()
                 // raises (ICwServerException)
        {

            try {
                // No arguments. The result is written through IDependencyGenerationHelper.
                IDependencyGeneration _result = _target.IcreateDependencyGeneration();
                _out = _handler.createReply();
                IDependencyGenerationHelper.write(_out, _result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 97: // string IgetRuntimeEntityConfig(in string resName)
                 // raises (ICwServerException)
        {
            // The resource name is the only argument, and the configuration value comes back as a
            // plain string.
            String _arg0 = _input.read_string();
            try {
                String _result = _target.IgetRuntimeEntityConfig(_arg0);
                _out = _handler.createReply();
                _out.write_string(_result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 98: // void IsetRuntimeEntityConfig(in string resName, in string config)
                 // raises (ICwServerException)
        {
            // The name string is read before the value string. Swapping them on the client side
            // would store the value under the wrong name, since both are plain strings.
            String _arg0 = _input.read_string();
            String _arg1 = _input.read_string();
            try {
                _target.IsetRuntimeEntityConfig(_arg0, _arg1);
                _out = _handler.createReply();
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 99: // string IgetReposCopyRuntimeEntityConfig(in string resName, in boolean bulkLoad)
                 // raises (ICwServerException)
        {
            // The name is read before the boolean. The case comment calls the flag bulkLoad and
            // the abstract method calls it reload.
            String _arg0 = _input.read_string();
            boolean _arg1 = _input.read_boolean();
            try {
                String _result = _target.IgetReposCopyRuntimeEntityConfig(_arg0,
                        _arg1);
                _out = _handler.createReply();
                _out.write_string(_result);
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 100: // void IsetReposCopyRuntimeEntityConfig(in string resName, in string config, in boolean bulkLoad)
                  // raises (ICwServerException)
        {
            // Reads two strings and then a boolean, in the order of the abstract method's
            // parameters.
            String _arg0 = _input.read_string();
            String _arg1 = _input.read_string();
            boolean _arg2 = _input.read_boolean();
            try {
                _target.IsetReposCopyRuntimeEntityConfig(_arg0, _arg1, _arg2);
                _out = _handler.createReply();
            } catch (ICwServerException _exception) {
                _out = _handler.createExceptionReply();
                ICwServerExceptionHelper.write(_out, _exception);
            }

            break;
        }

        case 101: // void IloadConnector(in string connectorName)
                  // raises (ICxServerError)
        {
            // The connector name is the only argument. Success is reported only by the empty
            // reply.
            String _arg0 = _input.read_string();
            try {
                _target.IloadConnector(_arg0);
                _out = _handler.createReply();
            } catch (ICxServerError _exception) {
                _out = _handler.createExceptionReply();
                ICxServerErrorHelper.write(_out, _exception);
            }

            break;
        }

        default:
            // Reached for any index outside 0 through 101. A direct caller of this static method
            // gets BAD_OPERATION instead of a null stream.
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        // The instance dispatcher receives this stream and returns it to its own caller.
        return _out;
    } // _invoke

    // Methods from ::PrideTia::IReposSession
    // --------------------------------------------
    // Repository Services
    // --------------------------------------------
    public abstract void IloadConnector(String connectorName) throws ICxServerError;

    // --------------------------------------------
    // Runtime Configuration Services
    // --------------------------------------------
    // extended runtime configuration values for the repository copy
    public abstract void IsetReposCopyRuntimeEntityConfig(String entity_name, String entity_value, boolean apply_change_immediately)
            throws ICwServerException;

    /**
     * Reached through case 99. The boolean is the second value read from the request.
     */
    public abstract String IgetReposCopyRuntimeEntityConfig(String entity_name, boolean reload)
            throws ICwServerException;

    // extended runtime configuration values
    public abstract void IsetRuntimeEntityConfig(String entity_name, String entity_value) throws ICwServerException;

    /**
     * Reached through case 97. Changing this throws clause to another checked exception would stop
     * case 97 from compiling, because its catch would no longer cover the call.
     */
    public abstract String IgetRuntimeEntityConfig(String entity_name) throws ICwServerException;

    // --------------------------------------------
    // Native Map Dependency Services
    // --------------------------------------------
    public abstract IDependencyGeneration IcreateDependencyGeneration() throws ICwServerException;

    // --------------------------------------------
    // Other extensions
    // --------------------------------------------
    public abstract IReposBlob IretrieveReposBlob(String objType, String objName) throws ICwServerException;

    /**
     * Reached through case 94 with the single string read there.
     */
    public abstract IReposBlob IcreateReposBlob(String repoVersion) throws ICwServerException;

    /**
     * Reached through case 93, which passes no arguments.
     */
    public abstract IReposBenchmark IgetBenchmark() throws ICwServerException;

    // Support for scheduling
    public abstract IPersistentScheduler IgetJobScheduler() throws ICwServerException;

    /**
     * Declares no checked exception, matching case 91, which calls it without a try block. Adding
     * one would require a try block and an exception reply in that case.
     */
    public abstract String IgetModelVersion();

    // --------------------------------------------
    // Collaboration Services
    // --------------------------------------------
    public abstract CollabAndPortForSpec[] IgetCollabsAndPortsForSpec(String specName)
            throws ICxServerError;

    /**
     * Reached through case 89. The returned array is written as a string sequence.
     */
    public abstract String[] IgetCollabsThatSupportSpec(String specName)
            throws ICxServerError;

    /**
     * Reached through case 88 with the spec name read there.
     */
    public abstract String[] IgetConnsThatSupportSpec(String specName)
            throws ICxServerError;

    // --------------------------------------------
    // DataModel Services
    // --------------------------------------------
    public abstract NativeMapId[] IgetRelatedMapNames(String boName, int version)
            throws ICxServerError;

    /**
     * Reached through case 86, which passes no arguments.
     */
    public abstract NativeMapWithState[] IgetAllNativeMapsWithState()
            throws ICxServerError;

    /**
     * Reached through case 85. The result is written by NativeMapIdArrayHelper.
     */
    public abstract NativeMapId[] IgetAllNativeMapNames()
            throws ICxServerError;

    /**
     * Reached through case 84. The result is written by stringSeqHelper.
     */
    public abstract String[] IgetAllMercatorMapNames()
            throws ICxServerError;

    /**
     * Reached through case 83.
     */
    public abstract IReposStringEnum IgetAllBusObjSpecNames()
            throws ICxServerError;

    /**
     * Reached through case 82.
     */
    public abstract IReposStringEnum IgetAllConnectorNames()
            throws ICxServerError;

    /**
     * Reached through case 81.
     */
    public abstract IReposStringEnum IgetAllCollaborationNamesOnly()
            throws ICxServerError;

    /**
     * Reached through case 80.
     */
    public abstract IReposStringEnum IgetAllCollabTemplateNamesOnly()
            throws ICxServerError;

    /**
     * Reached through case 79. It declares ICwServerException, unlike the name-only list methods
     * just above it.
     */
    public abstract CollabId[] IgetAllCollaborationNames()
            throws ICwServerException;

    /**
     * Reached through case 78, which catches ICwServerException to match this declaration.
     */
    public abstract CollabId[] IgetAllCollabTemplateNames()
            throws ICwServerException;

    /**
     * Reached through case 77, whose wire name is IDeleteRepository with a capital D.
     */
    public abstract void IDeleteRepository()
            throws ICxServerError;

    /**
     * Reached through case 76, whose wire name is ICreateRepository with a capital C.
     */
    public abstract void ICreateRepository()
            throws ICxServerError;

    /**
     * Receives the three strings of case 75 in the order they were read.
     */
    public abstract void IchangePassword(String identity, String oldPassword, String newPassword)
            throws ICxServerError;

    /**
     * Reached through case 74 with the single string read there.
     */
    public abstract void IdeleteUser(String identity)
            throws ICxServerError;

    /**
     * Receives name and full name in the order case 73 reads them.
     */
    public abstract void IcreateUser(String name, String fullName)
            throws ICxServerError;

    /**
     * Reached through case 72 with the boolean read there.
     */
    public abstract IReposRelationshipDefinitionGlobalDefaults IgetExistingRelationshipGlobalDefaults(boolean inactiveFlag)
            throws ICxServerError;

    /**
     * Reached through case 71, which passes no arguments.
     */
    public abstract IReposRelationshipDefinitionGlobalDefaults IgetRelationshipDefinitionGlobalDefaults()
            throws ICxServerError;

    /**
     * Reached through case 70.
     */
    public abstract void IdeleteRelationshipDefinition(RelationshipDefinitionId id)
            throws ICxServerError;

    /**
     * Reached through case 69.
     */
    public abstract RelationshipDefinitionInstanceAttributes[] IgetRelationshipDefinitionDescriptions()
            throws ICxServerError;

    /**
     * Returns Java int because it implements a 32-bit IDL long. Case 68 writes the value with
     * write_long.
     */
    public abstract int IgetRelationshipDefinitionState(RelationshipDefinitionId id)
            throws ICxServerError;

    /**
     * Reached through case 67.
     */
    public abstract RelationshipDefinitionInstanceAttributes IgetRelationshipDefinitionDescription(RelationshipDefinitionId target)
            throws ICxServerError;

    /**
     * Reached through case 66.
     */
    public abstract IReposRelationshipDefinition IgetRelationshipDefinition(RelationshipDefinitionId id)
            throws ICxServerError;

    /**
     * Reached through case 65 with the attribute structure read there.
     */
    public abstract IReposRelationshipDefinition IcreateRelationshipDefinition(RelationshipDefinitionInstanceAttributes attrs)
            throws ICxServerError;

    /**
     * Reached through case 64 with the identifier read there.
     */
    public abstract IReposRelationshipDefinition IcreateEmptyRelationshipDefinition(RelationshipDefinitionId id)
            throws ICxServerError;

    /**
     * Declares no checked exception, which is why case 63 calls it without a try block.
     */
    public abstract String IgetMercBaseMapName();

    /**
     * Reached through case 62.
     */
    public abstract void IdeleteMercatorMap(String mapName)
            throws ICxServerError;

    /**
     * Reached through case 61.
     */
    public abstract MercatorMapInstanceAttributes[] IgetMercatorMapDescriptions()
            throws ICxServerError;

    /**
     * Reached through case 60.
     */
    public abstract MercatorMapInstanceAttributes IgetMercatorMapDescription(String name)
            throws ICxServerError;

    /**
     * Reached through case 59, which passes no arguments.
     */
    public abstract IReposMercatorMapDefinition IgetBaseMercatorMapDefinition()
            throws ICxServerError;

    /**
     * Reached through case 58.
     */
    public abstract IReposMercatorMapDefinition IcreateEmptyMercatorMapDefinition(String mapName)
            throws ICxServerError;

    /**
     * Reached through case 57.
     */
    public abstract IReposMercatorMapDefinition IgetMercatorMapDefinition(String mapName)
            throws ICxServerError;

    /**
     * Reached through case 56.
     */
    public abstract IReposMercatorMapDefinition IcreateMercatorMapDefinition(MercatorMapInstanceAttributes attrs)
            throws ICxServerError;

    /**
     * Reached through case 55 with a NativeMapId, despite the parameter name.
     */
    public abstract void IdeleteNativeMap(NativeMapId mapName)
            throws ICxServerError;

    /**
     * Reached through case 54.
     */
    public abstract NativeMapInstanceAttributes[] IgetNativeMapDescriptions()
            throws ICxServerError;

    /**
     * Reached through case 53.
     */
    public abstract NativeMapInstanceAttributes IgetNativeMapDescription(NativeMapId id)
            throws ICxServerError;

    /**
     * Reached through case 52. It declares ICwServerException, unlike the other native map
     * methods, and case 52 catches that type accordingly.
     */
    public abstract IReposNativeMapDefinition IgetNativeMapDefinition(NativeMapId id)
            throws ICwServerException;

    /**
     * Receives name and category in the order case 51 reads them.
     */
    public abstract IReposNativeMapDefinition IcreateEmptyNativeMapDefinition(String name, String category)
            throws ICxServerError;

    /**
     * Reached through case 50.
     */
    public abstract IReposNativeMapDefinition IcreateNativeMapDefinition(NativeMapInstanceAttributes attrs)
            throws ICxServerError;

    // --------------------------------------------
    // Connector Services
    // --------------------------------------------
    public abstract IResource[] IgetDefaultConnectorResources()
            throws ICwServerException;

    /**
     * Reached through case 48, which passes no arguments.
     */
    public abstract IReposConnectorEnum IgetAllConnectors()
            throws ICxServerError;

    /**
     * Reached through case 47.
     */
    public abstract void IdeleteConnector(String connectorName)
            throws ICxServerError;

    /**
     * Reached through case 46.
     */
    public abstract IReposConnector IgetConnector(String connectorName)
            throws ICxServerError;

    /**
     * Reached through case 45.
     */
    public abstract IReposConnector IcreateConnector(String connectorName)
            throws ICxServerError;

    // --------------------------------------------
    // Business Object Services
    // --------------------------------------------
    public abstract void IsaveBusinessObjectSchema(String schema, boolean deliveredRegion)
            throws ICwServerException;

    /**
     * Reached through case 43. The first string is the one the case comment calls parentPath.
     */
    public abstract IReposStringEnum IgetBusinessObjectSchema(String businessObjectName, boolean deliveredRegion)
            throws ICwServerException;

    /**
     * Reached through case 42 with the array read by StringArrayHelper.
     */
    public abstract IStringEnumeration IgetEventAttributesNames(String[] boNames)
            throws ICxServerError;

    /**
     * Declares no checked exception, matching case 41, which calls it outside any try block.
     */
    public abstract boolean IisSpecialBusObjSpec(String boName);

    /**
     * Reached through case 40.
     */
    public abstract IReposBusObjSpecEnum IgetAllBusObjSpecs()
            throws ICxServerError;

    /**
     * Reached through case 39.
     */
    public abstract IReposBusObjSpec IgetBusObjSpec(String name)
            throws ICxServerError;

    /**
     * Reached through case 38.
     */
    public abstract void IdeleteBusObjSpecNoDirUpdate(String specName)
            throws ICwServerException;

    /**
     * Reached through case 37.
     */
    public abstract void IdeleteBusObjSpecWithRefs(String specName)
            throws ICwServerException;

    /**
     * Reached through case 36.
     */
    public abstract void IdeleteBusObjSpec(String specName)
            throws ICwServerException;

    /**
     * Reached through case 35.
     */
    public abstract void IaddBusObjSpec(IReposBusObjSpec newSpec)
            throws ICxServerError;

    /**
     * Reached through case 34.
     */
    public abstract IReposBusObjSpec IcreateEmptyBusObjSpec(String name)
            throws ICxServerError;

    // --------------------------------------------
    // Collaboration Services
    // --------------------------------------------
    public abstract IReposCollabEnum IgetAllCollaborations()
            throws ICxServerError;

    /**
     * Reached through case 32.
     */
    public abstract void IdeleteCollaboration(String version)
            throws ICxServerError;

    /**
     * Reached through case 31.
     */
    public abstract IReposCollaboration IgetCollaboration(String version)
            throws ICxServerError;

    /**
     * Receives the two strings of case 30 in read order. The second is the one the case comment
     * calls type.
     */
    public abstract IReposCollaboration IcreateCollaboration(String version, String collaborationServerName)
            throws ICxServerError;

    /**
     * Reached through case 29.
     */
    public abstract IReposCollTemplateEnum IgetCollaborationTemplates(boolean onlyLatest)
            throws ICxServerError;

    /**
     * Reached through case 28.
     */
    public abstract IReposCollTemplateEnum IgetAllCollaborationTemplates()
            throws ICxServerError;

    /**
     * Reached through case 27, with the string and then the boolean.
     */
    public abstract void IdeleteCollaborationTemplateClmOption(String verID, boolean changePromotionFlag)
            throws ICxServerError;

    /**
     * Reached through case 26.
     */
    public abstract void IdeleteCollaborationTemplate(String version)
            throws ICxServerError;

    /**
     * Reached through case 25, which catches ICwServerException to match this declaration.
     */
    public abstract IReposCollaborationTemplate IgetCollaborationTemplate(String verNumber)
            throws ICwServerException;

    /**
     * Reached through case 24. It returns nothing, unlike IcreateCollaboration.
     */
    public abstract void IcreateCollaboration2(String fromTemplate)
            throws ICxServerError;

    /**
     * Reached through case 23. The parameter name differs from the case comment's version, but the
     * single string is the same value.
     */
    public abstract IReposCollaborationTemplate IcreateCollaborationTemplate(String templateName)
            throws ICxServerError;

    /**
     * Reached through case 22.
     */
    public abstract CollaborationDetailedDescription[] IgetAllCollaborationDescriptions()
            throws ICxServerError;

    /**
     * Reached through case 21.
     */
    public abstract CollabAndDescription IgetTemplateInfo(String version)
            throws ICwServerException;

    /**
     * Reached through case 20.
     */
    public abstract CollabAndDescription[] IgetCollaborationTemplateInfo()
            throws ICxServerError;

    // --------------------------------------------
    // Project Services
    // --------------------------------------------
    public abstract String[] IgetAllProjectNames()
            throws ICwServerException;

    /**
     * Reached through case 18.
     */
    public abstract void IdeleteProject(String name)
            throws ICwServerException;

    /**
     * Reached through case 17.
     */
    public abstract IReposProject IgetProject(String name)
            throws ICwServerException;

    /**
     * Reached through case 16.
     */
    public abstract IReposProject IcreateProject(String name)
            throws ICwServerException;

    // --------------------------------------------
    // Repository Services
    // --------------------------------------------
    public abstract String IgetRepositoryVersion()
            throws ICxServerError;

    /**
     * Declares no checked exception. Case 14 calls it without a try block.
     */
    public abstract void Iclose();

    /**
     * Receives the two strings of case 13 in read order, so dbUid is the first string and dbPwd
     * the second.
     */
    public abstract void Iopen(String dbUid, String dbPwd)
            throws ICxServerError;

    /**
     * Declares no checked exception, matching case 12.
     */
    public abstract void InotifyDropRepository();

    /**
     * Reached through case 11.
     */
    public abstract IStringEnumeration IcompileMap(IReposNativeMapDefinition mapBeingAdded)
            throws ICwServerException;

    /**
     * Reached through case 10.
     */
    public abstract IStringEnumeration IcompileTemplate(IReposCollaborationTemplate collaborationTemplate)
            throws ICwServerException;

    /**
     * Reached through case 9.
     */
    public abstract void IsaveTemplate(IReposCollaborationTemplate collaborationTemplate)
            throws ICwServerException;

    /**
     * Reached through case 8, with the object and then the boolean.
     */
    public abstract void IsaveRel(IReposRelationshipDefinition relationship, boolean newRelationship)
            throws ICxServerError;

    /**
     * Reached through case 7.
     */
    public abstract void IsavePrj(IReposProject prj)
            throws ICwServerException;

    /**
     * Reached through case 6, which reads the same argument type as case 5.
     */
    public abstract void IsaveMapProperties(IReposNativeMapDefinition mapComponent)
            throws ICwServerException;

    /**
     * Reached through case 5.
     */
    public abstract void IsaveMap(IReposNativeMapDefinition map)
            throws ICwServerException;

    /**
     * Reached through case 4.
     */
    public abstract void IsaveConn(IReposConnector connectorToSave)
            throws ICxServerError;

    /**
     * Reached through case 3.
     */
    public abstract void IsaveCollab(IReposCollaboration collab)
            throws ICwServerException;

    /**
     * Reached through case 2.
     */
    public abstract void IsaveBO(IReposBusObjSpec spec)
            throws ICxServerError;

    // --------------------------------------------
    // Update subscription
    // --------------------------------------------
    public abstract void IunSubscribeUpdate(IobjectUpdateCallback ouc);

    /**
     * Reached through case 0 and declares no checked exception. The string comes first and the
     * callback second.
     */
    public abstract void IsubscribeUpdate(String repos, IobjectUpdateCallback ouc);

} // IReposSessionPOA
