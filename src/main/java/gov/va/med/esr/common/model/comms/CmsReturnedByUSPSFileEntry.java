package gov.va.med.esr.common.model.comms;

/**
 * One row of a CMS returned-by-USPS file. All six values are set once in the constructor and there
 * are no setters, so an entry never changes after creation. Null values are kept as given.
 */
public class CmsReturnedByUSPSFileEntry {
		private String formNumber;
		private String barCode;
		private String vpid;
		private String ivmCaseNumber;
		private String communicationId;
		private String returnCode;
		/**
		 * @param formNumber
		 * @param barCode
		 * @param vpid
		 * @param ivmCaseNumber
		 * @param communicationId
		 * @param returnCode
		 */
		public CmsReturnedByUSPSFileEntry(String formNumber, String barCode, String vpid, String ivmCaseNumber, String communicationId, String returnCode) {
			super();
			this.formNumber = formNumber;
			this.barCode = barCode;
			this.vpid = vpid;
			this.ivmCaseNumber = ivmCaseNumber;
			this.communicationId = communicationId;
			this.returnCode = returnCode;
		}

		/**
		 * @return the formNumber
		 */
		public String getFormNumber() {
			return formNumber;
		}

		/**
		 * @return the barCode
		 */
		public String getBarCode() {
			return barCode;
		}

		/**
		 * @return the communicationId
		 */
		public String getCommunicationId() {
			return communicationId;
		}

		/**
		 * @return the vpid
		 */
		public String getVpid() {
			return vpid;
		}

		/**
		 * @return the ivmCaseNumber
		 */
		public String getIvmCaseNumber() {
			return ivmCaseNumber;
		}

		/**
		 * @return the returnCode
		 */
		public String getReturnCode() {
			return returnCode;
		}
	}
