package gov.va.med.namingdirectory.client;

import gov.va.med.namingdirectory.NamingDirectoryRemote;
import gov.va.med.soa.utils.enum_.TechnologyType;
import gov.va.med.soa.utils.service.ServiceInfo;
import gov.va.med.soa.utils.service.ServiceInfoVO;
import gov.va.med.soa.utils.service.ServiceVersionVO;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Command to update the service's meta-data.  The service is identified by its service id.
 */
class UpdateServiceCommand extends Command
{
  /**
   * Command which updates the service meta-data.
   *
   * @param ndsRemote
   * A valid NamingDirectoryService remote to point to the servers naming directory
   *
   * @param serviceProvider
   * The service provider to add the information to
   *
   * @param input
   * A string containing the id of the service to update; the new values are requested from the user.
   */
  public void run(NamingDirectoryRemote ndsRemote, String serviceProvider, String input)
  {
    // Only the first token is read as the service id; a null or empty token array means no id was
    // given.
    String[] parameters = tokenizeInput(input);
    ServiceInfoVO info;

    int serviceId;

    if (parameters == null || parameters.length == 0)
    {
      System.out.println("Specify service id");
    }
    else
    {
      try
      {
        // A non-numeric id throws NumberFormatException, and the catch below prints its message.
        serviceId = Integer.parseInt(parameters[0]);
        info = ndsRemote.retrieveServiceById(serviceId);
        String response;
        boolean requestInput = true;
        // Prompting repeats until the answer is y. Any other answer except x, including n, goes
        // round again. The values already entered are then shown as the new defaults, because
        // updateServiceInfo changes info itself.
        while (requestInput)
        {
          updateServiceInfo(info);

          // Show the new values for confirmation
          System.out.println(info.toString());
          System.out.print("\nIs this information correct? (y-yes/n-no/x-cancel): ");

          response = console.readLine();
          // Case is ignored, so Y and X are accepted too.
          if (response.equalsIgnoreCase("y"))
          {
            requestInput = false;
          }
          else if (response.equalsIgnoreCase("x"))
          {
            // Cancel the update
            return;
          }
        }
        // Reached only after a y answer; the x answer returns before this line.
        info.setServiceProvider(serviceProvider);
        System.out.println("Updated service " + ndsRemote.updateService(info).getId() + ": " + info.getName());
      }
      catch(Exception e)
      {
        System.out.println(e.getMessage());
      }
    }
  }

  /**
   * @return A message indicating the usage of this command
   */
  public String helpMessage()
  {
    return "u <service id> - Updates the service with the new values";
  }

  /**
   * Requests the user to update each field of the service passed in
   *
   * @param info The service to update
   */
  private void updateServiceInfo(ServiceInfo info) throws IOException
  {
    String updatePrompt = "Update Service - ";
    System.out.println("Updating service.  Press enter to accept exiting values.");
    BufferedReader br = console;
    String newName;
    String newDesc;
    String newSignature;
    String newMajor;
    String newMinor;
    String newRevision;
    String newBuild;
    String newTechnology;
    TechnologyType techType;

    // Name
    System.out.print(updatePrompt + "Name [" + info.getName() + "]: ");
    newName = br.readLine();
    // An empty line keeps the current value. Every field below follows the same rule.
    if (newName.length() != 0)
    {
      info.setName(newName);
    }

    // Description
    System.out.print(updatePrompt + "Description [" + info.getDescription() + "]: ");
    newDesc = br.readLine();
    if (newDesc.length() != 0)
    {
      info.setDescription(newDesc);
    }

    // Signature
    System.out.print(updatePrompt + "Signature [" + info.getSignature() + "]: ");
    newSignature = br.readLine();
    if (newSignature.length() != 0)
    {
      info.setSignature(newSignature);
    }

    // Version numbers
    ServiceVersionVO version = info.getVersion();
    System.out.print(updatePrompt + "Major Version [" + version.getMajorVersion() + "]: ");
    // Version parts are read and passed on as strings, with no check that they are numeric.
    newMajor = br.readLine();
    if (newMajor.length() != 0)
    {
      version.setMajorVersion(newMajor);
    }

    System.out.print(updatePrompt + "Minor Version [" + version.getMinorVersion() + "]: ");
    newMinor = br.readLine();
    if (newMinor.length() != 0)
    {
      version.setMinorVersion(newMinor);
    }

    System.out.print(updatePrompt + "Revision Number [" + version.getRevisionNumber() + "]: ");
    newRevision = br.readLine();
    if (newRevision.length() != 0)
    {
      version.setRevisionNumber(newRevision);
    }

    System.out.print(updatePrompt + "Build Number [" + version.getBuildNumber() + "]: ");
    newBuild = br.readLine();
    if (newBuild.length() != 0)
    {
      version.setBuildNumber(newBuild);
    }

    // Technology
    System.out.print(updatePrompt + "Technology [" + info.getTechnology() + "]: ");
    newTechnology = br.readLine();
    if (newTechnology.length() != 0)
    {
      // Text that matches no known technology name, ignoring case, sets UNKNOWN rather than
      // keeping the old value.
      techType = TechnologyType.fromString(newTechnology);
      info.setTechnology(techType);
    }

  }
}
